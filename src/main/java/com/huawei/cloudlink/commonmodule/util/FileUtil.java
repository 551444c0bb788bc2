/*
 * Static helpers that handle the meeting SDK's file work: app storage paths, recursive delete and
 * size, stream copies of files and assets, whole-file reads and writes, zipping, handing files to
 * other apps, and TLS certificate imports. Streams are opened through openInputStream and
 * openOutputStream, and the private copy loop moves the bytes. Failures are logged through LogUI
 * and come back as false, an empty array or an empty string rather than as exceptions. Output
 * paths get their missing parent folders created on the way. Certificate import chains
 * unzipCertPackage, copyFile and certNamesIn, and reports the outcome in the code of a
 * CertFileNames.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the meeting SDK: app directories, asset and certificate copies, reads, writes,
 * zips and sharing.
 */
public final class FileUtil {

    /** Folder under the files dir that holds imported TLS certificates. */
    private static final String CERT_DIR = "cert";

    private FileUtil() {
    }

    /** The old external storage root that paths may still carry. */
    public static String getLegacyRootPath() {
        return "/sdcard";
    }

    /**
     * Absolute path of the shared external storage root; resolvePath rewrites legacy paths onto
     * it.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static File getFile(String path) {
        // A null path becomes an empty one, so the caller gets a File that does not exist instead
        // of a NullPointerException.
        return new File(path == null ? "" : path);
    }

    public static File getFileFromPath(String path) {
        // Legacy paths are mapped to the current root before the File is built.
        return getFile(resolvePath(path));
    }

    /** Moves a path under the legacy root to the current root; other paths stay as given. */
    public static String resolvePath(String path) {
        if (path == null) {
            return "";
        }
        String legacy = getLegacyRootPath();
        // The separator after the legacy root keeps names such as /sdcardX unchanged. The second
        // test leaves paths that already lie under the current root alone. For example, with a
        // root of /storage/emulated/0, /sdcard/log/a.txt becomes /storage/emulated/0/log/a.txt.
        if (path.startsWith(legacy + "/") && !path.startsWith(getRootPath())) {
            return getRootPath() + path.substring(legacy.length());
        }
        return path;
    }

    /** Drops trailing separators, so a file name can be appended with "/". */
    public static String formatPath(String path) {
        if (path == null) {
            return "";
        }
        String result = path;
        // The length test keeps a lone separator, so "/" stays "/", while "/data/app//" becomes
        // "/data/app".
        while (result.length() > 1 && result.endsWith(File.separator)) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String getAppFilesPath(Context context) {
        return ZipFileUtils.getCanonicalPathOrEmpty(context.getFilesDir());
    }

    public static String getFilesDirPath(Application application) {
        return getAppFilesPath(application);
    }

    /** External app files dir when mounted, else the internal files dir. */
    public static String getExternalFilesDirPath(Application application) {
        File dir = application.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // internal files dir is used as the fallback.
        return dir != null ? ZipFileUtils.getCanonicalPathOrEmpty(dir) : getAppFilesPath(application);
    }

    public static String getStoragePath(Application application) {
        return getExternalFilesDirPath(application);
    }

    public static String getUpgradeDirPath(Application application) {
        // The upgrade package lives under the external files dir, so it falls back to internal
        // storage in the same way.
        return getExternalFilesDirPath(application) + "/upgrade";
    }

    public static String getUpdateFilePath(Application application) {
        return getUpgradeDirPath(application) + "/CloudLink.apk";
    }

    public static void createDirectory(String path, boolean clean) {
        File dir = new File(path);
        // With clean set, an existing folder and its content are removed first, so the call ends
        // with an empty folder; without it, existing content is kept.
        if (clean && dir.exists()) {
            deleteDir(dir);
        }
        // mkdirs also creates missing parents. A failure is only logged, so callers cannot assume
        // the folder exists afterwards.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUI.e("createDirectory failed: " + path);
        }
    }

    /** Deletes a file or a directory with everything in it. */
    public static void deleteDir(File file) {
        // The tree is emptied first because File.delete removes only empty directories;
        // deleteFiles and deleteDir call each other to walk down the tree. A plain file is already
        // gone after deleteFiles, so the exists check prevents a second delete.
        deleteFiles(file);
        if (file.exists() && !file.delete()) {
            LogUI.e("delete failed: " + file.getName());
        }
    }

    /** Deletes the content of a directory, keeping the directory; a plain file is deleted. */
    public static void deleteFiles(File file) {
        // listFiles gives null for a plain file, a missing path or an unreadable directory; only
        // the plain file case deletes anything.
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile() && !file.delete()) {
                LogUI.e("delete failed: " + file.getName());
            }
            return;
        }
        for (File child : children) {
            deleteDir(child);
        }
    }

    public static List<String> listFileNames(File dir) {
        List<String> names = new ArrayList<String>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subdirectories are left out, so only regular files are named.
                if (f.isFile()) {
                    names.add(f.getName());
                }
            }
        }
        return names;
    }

    /** Names of the files in a directory, or null when it is not a readable directory. */
    public static List<String> getFileNames(String path) {
        File dir = new File(path);
        // Callers must tell null (not a directory) apart from an empty list (a directory without
        // files); getFileCount folds both into 0.
        return dir.isDirectory() ? listFileNames(dir) : null;
    }

    public static int getFileCount(String path) {
        List<String> names = getFileNames(path);
        return names == null ? 0 : names.size();
    }

    /** Size in bytes of a file, or of all files below a directory. */
    public static long getFileSize(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A path that is neither a listable directory nor a file adds 0. Example: a folder
            // holding files of 100 and 50 bytes and a subfolder with 10 bytes sums to 160.
            return file.isFile() ? file.length() : 0L;
        }
        long total = 0L;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    public static FileInputStream openInputStream(String path) throws FileNotFoundException {
        return new FileInputStream(getFile(path));
    }

    public static FileOutputStream openOutputStream(String path) throws FileNotFoundException {
        File file = getFile(path);
        File parent = file.getParentFile();
        // Missing parent folders are created so writes into new paths work. If that fails, the
        // FileOutputStream constructor below throws FileNotFoundException, which the callers
        // report.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogUI.e("openOutputStream: cannot create " + parent.getName());
        }
        return new FileOutputStream(file);
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        // Data is streamed in 8 KB chunks, so large files need no buffer of full size. The read
        // call returns -1 at the end; a 20000-byte input is written as 8192, 8192 and 3616 bytes,
        // and 20000 is returned.
        byte[] buffer = new byte[8192];
        long total = 0L;
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
            total += len;
        }
        return total;
    }

    public static boolean copyFile(String src, String dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = openInputStream(src);
            out = openOutputStream(dest);
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogUI.e("copyFile failed: " + e.getMessage());
            return false;
        } finally {
            ZipFileUtils.closeQuietly(in);
            ZipFileUtils.closeQuietly(out);
        }
    }

    private static boolean copyAsset(Context context, String assetPath, File dest) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            out = openOutputStream(dest.getAbsolutePath());
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogUI.e("copy asset " + assetPath + " failed: " + e.getMessage());
            return false;
        } finally {
            ZipFileUtils.closeQuietly(in);
            ZipFileUtils.closeQuietly(out);
        }
    }

    /** Copies one asset to the app files dir under the same name. */
    public static void copyAssetFile(Context context, String name) {
        // Any existing file of that name is overwritten, since FileOutputStream truncates it.
        copyAsset(context, name, new File(context.getFilesDir(), name));
    }

    /** Copies an asset folder (one level, as the kmc folder is) to the app files dir. */
    public static void copyAssetDir(Context context, String dir) {
        try {
            // list returns the bare entry names directly inside dir, so each name is joined back
            // onto dir for both the asset path and the target.
            String[] names = context.getAssets().list(dir);
            if (names == null) {
                return;
            }
            for (String name : names) {
                // copyAsset catches its own errors, so one failed entry is logged and the loop
                // goes on; the outer catch covers only the listing.
                copyAsset(context, dir + "/" + name, new File(new File(context.getFilesDir(), dir), name));
            }
        } catch (IOException e) {
            LogUI.e("copyAssetDir " + dir + " failed: " + e.getMessage());
        }
    }

    /** Creates the data folders the native engines write to (log and cert). */
    public static void prepareDataDir(Context context) {
        // clean is false, so logs and certificates from earlier runs stay in place.
        createDirectory(getAppFilesPath(context) + "/log", false);
        createDirectory(getAppFilesPath(context) + "/" + CERT_DIR, false);
    }

    /** Copies a bundled certificate asset into the app's cert folder. */
    public static void copyCertFile(Context context, String name) {
        // The certificate lands in files/cert, the folder prepareDataDir creates, under the
        // asset's own name.
        copyAsset(context, name, new File(new File(context.getFilesDir(), CERT_DIR), name));
    }

    public static byte[] readBytes(String path) {
        FileInputStream in = null;
        try {
            in = openInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            LogUI.e("readBytes failed: " + e.getMessage());
            // An empty array, not null, comes back on any failure. readFileContent and
            // readFileToBase64 then give an empty string, so a missing file looks the same as an
            // empty one.
            return new byte[0];
        } finally {
            ZipFileUtils.closeQuietly(in);
        }
    }

    public static String readFileContent(String path) {
        return new String(readBytes(path), StandardCharsets.UTF_8);
    }

    public static String readFileToBase64(String path) {
        // NO_WRAP keeps the Base64 text on one line without newline characters.
        return Base64.encodeToString(readBytes(path), Base64.NO_WRAP);
    }

    public static String readAssetFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUI.e("readAssetFile " + name + " failed: " + e.getMessage());
            // An empty string on failure, matching readFileContent.
            return "";
        } finally {
            ZipFileUtils.closeQuietly(in);
        }
    }

    /** Reads a language file of the page, kept in the assets' www/lang folder. */
    public static String readLangFile(Context context, String fileName) {
        return readAssetFile(context, "www/lang/" + fileName);
    }

    public static void writeFile(String dir, String fileName, String data) {
        FileOutputStream out = null;
        try {
            // Parent folders are created on demand, and an existing file is replaced rather than
            // appended to.
            out = openOutputStream(dir + File.separator + fileName);
            // A null value writes an empty file instead of failing.
            out.write(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUI.e("writeFile failed: " + e.getMessage());
        } finally {
            ZipFileUtils.closeQuietly(out);
        }
    }

    /** Writes one debug value to files/debug/<key>. */
    public static void writeDebugInfo(Context context, String key, String info) {
        // Each key gets its own file, so a second write for the same key replaces the earlier
        // value.
        writeFile(getAppFilesPath(context) + "/debug", key, info);
    }

    public static boolean zipFiles(List<String> files, String outPath, String zipName) {
        // A null or empty list returns false before any folder or archive is created.
        if (files == null || files.isEmpty()) {
            return false;
        }
        try {
            createDirectory(outPath, false);
            // formatPath strips trailing separators so the join has exactly one slash: "out/" and
            // "a.zip" give "out/a.zip".
            new ZipCompressor(formatPath(outPath) + "/" + zipName).compressList(files);
            return true;
        } catch (RuntimeException e) {
            LogUI.e("zipFiles failed: " + e.getMessage());
            return false;
        }
    }

    /** A content URI from the app's file provider, which apps given a read grant may open. */
    private static Uri uriOf(Context context, String path) {
        // The authority is the package name plus ".fileprovider"; getUriForFile looks it up among
        // the app's declared providers.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    private static String mimeOf(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static boolean openFile(Application application, String path) {
        // Directories and missing paths return false before any intent is built.
        if (!new File(path).isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(application, path), mimeOf(path));
        // NEW_TASK is required because the activity is started from an Application context, not
        // from an activity. The read grant lets the chosen viewer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            application.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUI.e("openFile: no app for " + mimeOf(path));
            return false;
        }
    }

    public static boolean shareFiles(Application application, String path, String title) {
        if (!new File(path).isFile()) {
            return false;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeOf(path));
        send.putExtra(Intent.EXTRA_STREAM, uriOf(application, path));
        // The read grant goes on the inner send intent, since that intent carries the URI. The
        // chooser only needs NEW_TASK, because it is started from the Application context.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(chooser);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUI.e("shareFiles: no app to share with");
            return false;
        }
    }

    private static CertFileNames certNamesIn(File dir) {
        CertFileNames names = new CertFileNames();
        // Only the fixed names server.pem and server_key.pem are recognised, and each name is set
        // only when that file exists.
        if (new File(dir, "server.pem").isFile()) {
            names.setServerCertName("server.pem");
        }
        if (new File(dir, "server_key.pem").isFile()) {
            names.setServerKeyName("server_key.pem");
        }
        // Code "1" marks an incomplete pair; importCertFiles treats any code other than "0" as
        // failure.
        if (names.getServerCertName().isEmpty() || names.getServerKeyName().isEmpty()) {
            names.setCode("1");
        }
        return names;
    }

    /** The certificate pair stored in files/<dirName>; code "1" when one of them is missing. */
    public static CertFileNames loadCertFileNames(Context context, String dirName) {
        return certNamesIn(new File(context.getFilesDir(), dirName));
    }

    /** Extracts server.pem and server_key.pem from a zip into the zip's own folder. */
    public static CertFileNames unzipCertPackage(String zipPath) {
        File zip = new File(zipPath);
        // A missing zip, or a path that is a directory, gives code "1" without touching the disk.
        if (!zip.isFile()) {
            CertFileNames failed = new CertFileNames();
            failed.setCode("1");
            return failed;
        }
        // Files are extracted next to the zip, into its parent folder. A null result from the
        // extractor is turned into code "1", so callers always receive an object.
        CertFileNames names = ZipFileUtils.extractPemFiles(zipPath, "server.pem", "server_key.pem",
                zip.getParent());
        if (names == null) {
            names = new CertFileNames();
            names.setCode("1");
        }
        return names;
    }

    /**
     * Imports a certificate and its key, given as files or as a zip holding both, into
     * files/impBfcpTLS under the standard names.
     */
    public static CertFileNames importCertFiles(Context context, String serverName, String certPath,
                                                String keyPath, String zipPath) {
        // The folder is created without cleaning, so files from an earlier import stay until they
        // are overwritten below.
        File dir = new File(context.getFilesDir(), "impBfcpTLS");
        createDirectory(dir.getAbsolutePath(), false);
        String certSrc = certPath;
        String keySrc = keyPath;
        // A non-empty zip path takes precedence over certPath and keyPath, which are then replaced
        // by the extracted files in the zip's folder.
        if (zipPath != null && !zipPath.isEmpty()) {
            CertFileNames unzipped = unzipCertPackage(zipPath);
            // Any code other than "0" from unpacking is returned as is, before anything is copied
            // into the import folder.
            if (!"0".equals(unzipped.getCode())) {
                return unzipped;
            }
            String base = new File(zipPath).getParent();
            certSrc = base + "/" + unzipped.getServerCertName();
            keySrc = base + "/" + unzipped.getServerKeyName();
        }
        // Short-circuit order: the key is copied only if the certificate copy succeeded, and a
        // null source copies nothing. Names are then read back from the folder, so ok still forces
        // code "1" when an older pair makes both names present.
        boolean ok = certSrc != null && keySrc != null
                && copyFile(certSrc, new File(dir, "server.pem").getAbsolutePath())
                && copyFile(keySrc, new File(dir, "server_key.pem").getAbsolutePath());
        CertFileNames names = certNamesIn(dir);
        if (!ok) {
            names.setCode("1");
        }
        LogUI.i("importCertFiles for " + serverName + " code " + names.getCode());
        return names;
    }
}
