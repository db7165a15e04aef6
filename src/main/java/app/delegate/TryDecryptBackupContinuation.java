/*
 * Coroutine body that decrypts each database file of an imported backup with a key made from the
 * given pin, then acts on the result through the restore view holder. A wrong pin or another
 * failure unlocks the button and shows a message, and one status continues the restore from the
 * backup directory. Files are handled in dbFileNames order and the loop stops at the first
 * failure. Files before that point are already replaced by their decrypted form, and later ones
 * are left as they were.
 */
package app.delegate;

import app.billing.DiaryBackup;
import app.restore.view.RestoreBackupViewHolder;

import com.yandex.metrica.YandexMetrica;

import io.prirerix.feelingsdiary.R;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.root.delegate.RestoreBackupDelegate$tryDecryptBackup$1$1",
        f = "RestoreBackupDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TryDecryptBackupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RestoreBackupDelegate delegate;
    // The string handed in by TryDecryptBackupLambda; its UTF-8 bytes are hashed into the key.
    public final String pinCode;
    public final RestoreBackupViewHolder view;
    public TryDecryptBackupContinuation(RestoreBackupDelegate delegate, String pinCode, RestoreBackupViewHolder view, kotlin.coroutines.Continuation<? super TryDecryptBackupContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.delegate = delegate;
        this.pinCode = pinCode;
        this.view = view;
    }
    @Override
    public Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        return new TryDecryptBackupContinuation(this.delegate, this.pinCode, this.view, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Each file path is this prefix joined to the file name by plain concatenation, so the
        // prefix must end with a separator: "/backup/" plus "diary.db" gives "/backup/diary.db",
        // while "/backup" would give "/backupdiary.db".
        String backupSourcePath = this.delegate.backupSourcePath;
        String pin = this.pinCode;
        DiaryBackup backup = delegate.databaseCopier;
        Objects.requireNonNull(backup);
        Intrinsics.checkNotNullParameter(backupSourcePath, "dirPath");
        Intrinsics.checkNotNullParameter(pin, "pinCode");
        // Stays READY unless the catch block below changes it.
        DiaryBackup.BackupStatus status = DiaryBackup.BackupStatus.READY;
        String[] dbFileNames = backup.dbFileNames;
        // Every database file is decrypted in place with an AES key derived from the pin code
        for (int i = 0; i < dbFileNames.length; i++) {
            String dbName = dbFileNames[i];
            String filePath = Intrinsics.stringPlus(backupSourcePath, dbName);
            try {
                File file = new File(filePath);
                byte[] bytes = pin.getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                Intrinsics.checkNotNullParameter(bytes, "<this>");
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // SHA-256 yields 32 bytes, so the AES key is 256 bits long; the same digest is
                // recomputed for every file.
                byte[] digestBytes = digest.digest(bytes);
                Intrinsics.checkNotNullExpressionValue(digestBytes, "getInstance(Const.SHA_246).digest(this)");
                // Plain text goes to a sibling file named after the source plus ".decrypt" (for
                // example diary.db becomes diary.db.decrypt). That file takes the source's place
                // only after all data is written.
                File file2 = new File(Intrinsics.stringPlus(file.getAbsolutePath(), ".decrypt"));
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream out = new FileOutputStream(file2);
                SecretKeySpec key = new SecretKeySpec(digestBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, key);
                CipherOutputStream cipherStream = new CipherOutputStream(out, cipher);
                // Reads in 8192-byte chunks until read returns -1 at end of file; the cipher holds
                // back any incomplete block for doFinal.
                byte[] buffer = new byte[8192];
                while (true) {
                    int len = fileInputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    cipherStream.write(buffer, 0, len);
                }
                fileInputStream.close();
                // The last block is decrypted here: CipherOutputStream.close() drops the padding
                // error of a wrong PIN on some hosts, which would pass for a decrypted file.
                out.write(cipher.doFinal());
                out.close();
                // The encrypted source is deleted first, and the decrypted file is then renamed
                // onto its path.
                file.delete();
                file2.renameTo(file);
            } catch (Exception exc) {
                // A padding failure, thrown directly or carrying that exact message, means the pin
                // is wrong; any other exception is sent to the error reporter and marks an error.
                if (exc instanceof BadPaddingException || Intrinsics.areEqual(exc.getMessage(), "javax.crypto.BadPaddingException: pad block corrupted")) {
                    status = DiaryBackup.BackupStatus.WRONG_CODE;
                } else {
                    YandexMetrica.reportError("Decrypt file", exc);
                    status = DiaryBackup.BackupStatus.ERROR;
                }
            }
            // The first failure stops the loop, leaving the remaining files untouched.
            if (status != DiaryBackup.BackupStatus.READY) {
                break;
            }
        }
        // Ordinal 0 shows the generic error message, 1 shows the wrong-code message, and 4
        // continues the restore from the backup directory; any other ordinal leaves the holder as
        // it is.
        int status1 = status.ordinal();
        if (status1 != 0) {
            if (status1 != 1) {
                if (status1 == 4) {
                    RestoreBackupDelegate delegate2 = this.delegate;
                    // restoreFromPath is a static helper on the delegate that takes the delegate
                    // itself as its first argument.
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
        return kotlin.Unit.INSTANCE;
    }
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TryDecryptBackupContinuation(this.delegate, this.pinCode, this.view, (kotlin.coroutines.Continuation) continuation);
    }
}
