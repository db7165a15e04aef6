/*
 * Moves the diary database in and out of backup archives on the device. copyDbToCache copies the
 * three database files into a fresh cache directory whose path ends in a slash, and encryptBackup
 * then rewrites each of those files in place under a key derived from a PIN. importBackupFile
 * copies a chosen document into a working directory, and unpackBackup checks the archive's
 * entries, extracts it with tar through a shell, reads the metadata file that comes out and maps
 * it to a BackupStatus. Failures are reported to the analytics library and turned into a false or
 * ERROR result.
 */
package app.billing;

import android.content.Context;
import android.net.Uri;

import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;

public final class DiaryBackup {
    public enum BackupStatus {
        ERROR, WRONG_CODE, INVALID_VERSION, ENCRYPTED, READY
    }

    public final Context context;
    /**
     * The database file plus its shared-memory and write-ahead-log companions, as SQLite names
     * them; copying all three keeps pages still in the WAL together with the main file.
     */
    public final String[] dbFileNames = new String[]{"diary", "diary-shm", "diary-wal"};

    public DiaryBackup(Context context) {
        this.context = context;
    }

    public final String copyDbToCache() {
        // A random directory name keeps each copy apart, so copyTo, called with overwrite off,
        // finds no file already there.
        String dirName = UUID.randomUUID().toString();
        String resultDir = context.getCacheDir().getAbsolutePath() + "/diary_backup/" + dirName + "/";
        new File(resultDir).mkdir();
        // Parent directory of the database file, where its companion files live too.
        String dbPath = context.getDatabasePath("diary").getParent();
        for (String name : dbFileNames) {
            File src = new File(dbPath, name);
            File dest = new File(resultDir, name);
            kotlin.io.FilesKt.copyTo(src, dest, false, 8192);
        }
        // The trailing slash lets callers append a bare file name, as encryptBackup does with
        // dirPath + "diary".
        return resultDir;
    }

    public final boolean encryptBackup(String dirPath, String pinCode) {
        boolean encrypted;
        // The files are done in order; an exception on one stops the rest, leaves the earlier ones
        // already encrypted and makes the method return false.
        try {
            encryptFile(dirPath + "diary", pinCode);
            encryptFile(dirPath + "diary-shm", pinCode);
            encryptFile(dirPath + "diary-wal", pinCode);
            encrypted = true;
        } catch (Exception e) {
            YandexMetrica.reportError("Encrypt backup exception", e);
            encrypted = false;
        }
        return encrypted;
    }

    public final BackupStatus unpackBackup(File backupFile) {
        try {
            String dir = backupFile.getParent();
            String file = backupFile.getName();
            // Runs before extraction: an entry with an absolute path, a '..' part or a link type
            // throws, which lands in the catch below and yields ERROR without tar -x being run.
            checkArchiveEntries(backupFile);
            // paths are single-quoted so the shell takes them literally
            String cmd = "cd '" + String.valueOf(dir).replace("'", "'\\''") + "' && tar -x -f '"
                    + file.replace("'", "'\\''") + "'";

            // The command is fed to the shell on standard input, and closing that stream ends the
            // input after the single line. Example of the quoting: a name it's becomes 'it'\''s',
            // which the shell reads back as it's.
            Process p = Runtime.getRuntime().exec("sh");
            OutputStream out = p.getOutputStream();
            OutputStreamWriter w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
            w.write(cmd);
            w.write("\n");
            w.flush();
            out.close();
            // Output and error text are read after the exit code is known; the error text goes
            // into the report on failure.
            boolean succeeded = p.waitFor() == 0;
            String inResult = kotlin.io.TextStreamsKt.readText(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String errResult = kotlin.io.TextStreamsKt.readText(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8));
            // The archive is deleted whether extraction succeeded or not.
            backupFile.delete();

            if (!succeeded) {
                YandexMetrica.reportEvent("Unpack backup", kotlin.collections.MapsKt.mapOf(new Pair<String, Object>("Error", errResult)));
                return BackupStatus.ERROR;
            }

            // tar ran inside the archive's own directory, so the metadata file is looked for
            // beside it.
            String metaFile;
            try (InputStreamReader reader = new InputStreamReader(
                    new FileInputStream(new File(dir, "metadata")), StandardCharsets.UTF_8)) {
                metaFile = kotlin.io.TextStreamsKt.readText(reader);
            }
            // Example: version=1,db=6,protected=false gives version 1, db 6 and not encrypted, so
            // READY; db=7 instead gives INVALID_VERSION. A missing key makes requireNonNull throw
            // and a non-number makes parseInt throw, both ending in ERROR.
            Map<String, String> metaData = parseMetadata(metaFile);
            int version = Integer.parseInt(Objects.requireNonNull(metaData.get("version")));
            int dbVersion = Integer.parseInt(Objects.requireNonNull(metaData.get("db")));
            // parseBoolean treats anything but true, in any letter case, as false.
            boolean encrypted = Boolean.parseBoolean(Objects.requireNonNull(metaData.get("protected")));

            // The version check comes first, so an encrypted backup in a newer format reports
            // INVALID_VERSION rather than ENCRYPTED.
            if (version > 1 || dbVersion > 6) {
                return BackupStatus.INVALID_VERSION;
            } else if (encrypted) {
                return BackupStatus.ENCRYPTED;
            } else {
                return BackupStatus.READY;
            }
        } catch (Exception e) {
            YandexMetrica.reportError("Unpack backup exception", e);
        }
        return BackupStatus.ERROR;
    }

    private static void checkArchiveEntries(File archive) throws IOException, InterruptedException {
        // The plain listing gives one entry name per line; blank lines are skipped.
        for (String name : listArchive(archive, "-t")) {
            if (name.isEmpty()) {
                continue;
            }
            if (name.startsWith("/")) {
                throw new IOException("Absolute entry path in backup: " + name);
            }
            // Example: a/../b splits into a, .. and b and is rejected, while a name like a..b is a
            // single part and passes.
            for (String part : name.split("/")) {
                if (part.equals("..")) {
                    throw new IOException("Entry outside of backup directory: " + name);
                }
            }
        }
        // Each verbose line starts with the entry's mode string, where a leading l marks a
        // symbolic link and h a hard link; either rejects the whole archive.
        for (String line : listArchive(archive, "-tv")) {
            if (!line.isEmpty() && (line.charAt(0) == 'l' || line.charAt(0) == 'h')) {
                throw new IOException("Link entry in backup: " + line);
            }
        }
    }

    private static String[] listArchive(File archive, String option) throws IOException, InterruptedException {
        // The arguments go to tar directly, without a shell, so the path needs no quoting here.
        Process p = new ProcessBuilder("tar", option, "-f", archive.getAbsolutePath()).start();
        p.getOutputStream().close();
        // Standard output is read to its end, then standard error, before the exit code is
        // checked; a non-zero code throws with tar's error text.
        String listing = kotlin.io.TextStreamsKt.readText(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        String errors = kotlin.io.TextStreamsKt.readText(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8));
        if (p.waitFor() != 0) {
            throw new IOException("Listing backup failed: " + errors);
        }
        return listing.split("\n");
    }

    public final File importBackupFile(Uri uri, String dirPath) throws IOException {
        // Whatever was in dirPath is removed first, so files from an earlier import cannot mix
        // with the new archive's contents.
        kotlin.io.FilesKt.deleteRecursively(new File(dirPath));
        new File(dirPath).mkdir();
        File resultFile = new File(dirPath, "diary.feelingsdiary");
        resultFile.delete();
        resultFile.createNewFile();

        // openInputStream can return null, and requireNonNull turns that into an exception out of
        // this method; both streams are closed by try-with-resources.
        try (InputStream inputStream = Objects.requireNonNull(context.getContentResolver().openInputStream(uri));
             FileOutputStream fileStream = new FileOutputStream(resultFile)) {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileStream.write(buffer, 0, read);
            }
        }
        return resultFile;
    }

    public final void encryptFile(String input, String pinCode) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        // The SHA-256 digest of the PIN is 32 bytes, so the key is AES-256, and the same PIN
        // always yields the same key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(pinCode.getBytes(StandardCharsets.UTF_8));
        File sourceFile = new File(input);
        File encryptedFile = new File(input + ".encrypt");
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream = new FileOutputStream(encryptedFile);
        SecretKeySpec secretKeySpec = new SecretKeySpec(hash, "AES");
        // Plain "AES" leaves the mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        CipherOutputStream cipheredOutputStream = new CipherOutputStream(outputStream, cipher);

        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            cipheredOutputStream.write(buffer, 0, read);
        }
        // Closing the cipher stream writes the final padded block, so it has to happen before the
        // encrypted file takes the original's place.
        cipheredOutputStream.flush();
        cipheredOutputStream.close();
        inputStream.close();
        // The encrypted copy takes the original's name, so callers keep using the same paths.
        sourceFile.delete();
        encryptedFile.renameTo(sourceFile);
    }

    public final Map<String, String> parseMetadata(String metadata) {
        HashMap<String, String> entries = new HashMap<>();
        // Metadata is comma-separated key=value pairs; a later duplicate key overwrites an earlier
        // one, k=a=b stores a under k, and an entry without '=' makes parts.get(1) throw.
        for (String entry : kotlin.text.StringsKt.split(metadata, new String[]{","}, false, 0)) {
            List<String> parts = kotlin.text.StringsKt.split(entry, new String[]{"="}, false, 0);
            entries.put(parts.get(0), parts.get(1));
        }
        return entries;
    }
}
