package app.delegate;

import app.billing.DiaryBackup;
import app.restore.view.RestoreBackupViewHolder;

import com.yandex.metrica.YandexMetrica;

import io.prirerix.feelingsdiary.R;

import j3.u_2;

import k3.m2_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

@x6.e_2(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$tryDecryptBackup$1$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TryDecryptBackupContinuation extends x6.h_2 implements d7.p_2 {
    public final RestoreBackupDelegate delegate;
    public final String pinCode;
    public final RestoreBackupViewHolder view;
    public TryDecryptBackupContinuation(RestoreBackupDelegate delegate, String pinCode, RestoreBackupViewHolder view, v6.d_2<? super TryDecryptBackupContinuation> continuation) {
        super(2, (v6.d_2) continuation);
        this.delegate = delegate;
        this.pinCode = pinCode;
        this.view = view;
    }
    @Override
    public Object c(Object scope, Object completion) {
        v6.d_2 continuation = (v6.d_2) completion;
        return new TryDecryptBackupContinuation(this.delegate, this.pinCode, this.view, continuation).g(t6.k_2.a);
    }
    @Override
    public final Object g(Object result) {
        u_2.r(result);
        String backupSourcePath = this.delegate.backupSourcePath;
        String pin = this.pinCode;
        DiaryBackup backup = delegate.databaseCopier;
        Objects.requireNonNull(backup);
        m2_2.e(backupSourcePath, "dirPath");
        m2_2.e(pin, "pinCode");
        DiaryBackup.BackupStatus status = DiaryBackup.BackupStatus.READY;
        String[] dbFileNames = backup.dbFileNames;
        // Every database file is decrypted in place with an AES key derived from the pin code
        for (int i = 0; i < dbFileNames.length; i++) {
            String dbName = dbFileNames[i];
            String filePath = m2_2.g(backupSourcePath, dbName);
            try {
                File file = new File(filePath);
                byte[] bytes = pin.getBytes(k7.a_2.a);
                m2_2.d(bytes, "(this as java.lang.String).getBytes(charset)");
                m2_2.e(bytes, "<this>");
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] digestBytes = digest.digest(bytes);
                m2_2.d(digestBytes, "getInstance(Const.SHA_246).digest(this)");
                File file2 = new File(m2_2.g(file.getAbsolutePath(), ".decrypt"));
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream out = new FileOutputStream(file2);
                SecretKeySpec key = new SecretKeySpec(digestBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                CipherOutputStream cipherStream = new CipherOutputStream(out, cipher);
                byte[] buffer = new byte[8192];
                while (true) {
                    int len = fileInputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    cipherStream.write(buffer, 0, len);
                }
                fileInputStream.close();
                cipherStream.flush();
                cipherStream.close();
                file.delete();
                file2.renameTo(file);
            } catch (Exception exc) {
                if (exc instanceof BadPaddingException || m2_2.b(exc.getMessage(), "javax.crypto.BadPaddingException: pad block corrupted")) {
                    status = DiaryBackup.BackupStatus.WRONG_CODE;
                } else {
                    YandexMetrica.reportError("Decrypt file", exc);
                    status = DiaryBackup.BackupStatus.ERROR;
                }
            }
            if (status != DiaryBackup.BackupStatus.READY) {
                break;
            }
        }
        int status1 = status.ordinal();
        if (status1 != 0) {
            if (status1 != 1) {
                if (status1 == 4) {
                    RestoreBackupDelegate delegate2 = this.delegate;
                    RestoreBackupDelegate.restoreFromPath(delegate2, delegate2.backupSourcePath);
                }
            } else {
                RestoreBackupViewHolder holder = this.view;
                holder.unlockButton();
                holder.setPosition(R.string.backup_wrong_code);
            }
        } else {
            RestoreBackupViewHolder holder = this.view;
            holder.unlockButton();
            holder.setPosition(R.string.default_error_msg);
        }
        return t6.k_2.a;
    }
    @Override
    public final v6.d_2<t6.k_2> e(Object value, v6.d_2<?> continuation) {
        return (v6.d_2<t6.k_2>) (v6.d_2) new TryDecryptBackupContinuation(this.delegate, this.pinCode, this.view, (v6.d_2) continuation);
    }
}
