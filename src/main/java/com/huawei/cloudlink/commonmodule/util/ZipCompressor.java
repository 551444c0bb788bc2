/*
 * Writes a list of files and directories into one zip archive at the path given to the
 * constructor. compressList opens the archive stream and passes each existing path to
 * compressEntry. compressEntry recurses through compressDirectory and ends in compressFile for
 * each regular file. Entry names grow from the parent path: a listed directory logs holding a.txt
 * becomes the entry logs/a.txt, and a listed file sits at the archive root. Empty directories add
 * no entry, and any failure is rethrown as a RuntimeException.
 */
package com.huawei.cloudlink.commonmodule.util;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {

    private File zipFile;

    public ZipCompressor(String filePath) {
        this.zipFile = new File(filePath);
    }

    private void compressFile(File srcDir, ZipOutputStream zipOutputStream, String basePath) {
        if (!srcDir.exists())
            return;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(srcDir));
            ZipEntry entry = new ZipEntry(basePath + srcDir.getName());
            // putNextEntry closes any entry still open, so each file's bytes land under its own
            // name.
            zipOutputStream.putNextEntry(entry);
            int count;
            byte data[] = new byte[1048576];
            while ((count = bis.read(data, 0, 1048576)) != -1) {
                zipOutputStream.write(data, 0, count);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUI.e("ZipCompressor compressFile:IOException");
                }
            }
        }
    }

    private void compressDirectory(File srcDir, ZipOutputStream zipOutputStream, String basePath) {
        if (!srcDir.exists())
            return;
        File files[] = srcDir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Each child gets this directory's name appended to the prefix, which rebuilds the
                // relative path one level at a time.
                compressEntry(files[i], zipOutputStream, basePath + srcDir.getName() + "/");
            }
        }
    }

    public void compressList(List<String> srcFilePaths) {
        // An empty list throws immediately, before the archive file is created or truncated.
        if (srcFilePaths.size() <= 0)
            throw new RuntimeException("ZipCompressor compressList: list is null ！");

        FileOutputStream fileOutputStream = null;
        CheckedOutputStream checkedOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            if (zipFile == null)
                throw new NullPointerException("zipFile is null ！");

            fileOutputStream = new FileOutputStream(zipFile);
            checkedOutputStream = new CheckedOutputStream(fileOutputStream, new CRC32());
            zipOutputStream = new ZipOutputStream(checkedOutputStream);

            for (int i = 0; i < srcFilePaths.size(); i++) {
                String path = srcFilePaths.get(i);
                File file = new File(path);
                // Missing paths are logged and skipped, and the rest of the archive is still
                // written.
                if (file.exists()) {
                    compressEntry(file, zipOutputStream, "");
                } else
                    LogUI.e("ZipCompressor compressList: file " + path + " not exists ！");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // The zip stream is closed first, so its trailing central directory is written before
            // the underlying streams close.
            ZipFileUtils.closeQuietly(zipOutputStream);
            ZipFileUtils.closeQuietly(checkedOutputStream);
            ZipFileUtils.closeQuietly(fileOutputStream);
        }
    }

    private void compressEntry(File fileEntry, ZipOutputStream zipOutputStream, String parentPath) {
        if (fileEntry.isDirectory()) {
            compressDirectory(fileEntry, zipOutputStream, parentPath);
        } else {
            compressFile(fileEntry, zipOutputStream, parentPath);
        }
    }

}
