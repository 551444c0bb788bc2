/*
 * Provides zip helpers. upZipFile extracts every entry of an archive file under an output
 * directory and uses requireInside to reject any entry whose canonical path leaves that directory.
 * It places files with getRealFileName, which creates the parent folders and re-decodes each name
 * segment, read as ISO-8859-1 bytes, as GB2312. zip and unzip work in memory on a single entry, so
 * unzip reads back what zip wrote.
 */
package com.velsanix.navigation.indoor.library;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class MapZip {
	/**
	 * For base "/out" and name "a/b/c.txt" this creates /out/a/b and returns /out/a/b/c.txt; a
	 * name with no "/" returns /out/c.txt after creating /out. A segment keeps its original text
	 * if a charset is unsupported.
	 */
	public static File getRealFileName(String baseDir, String absFileName) {
		String[] dirs = absFileName.split("/"); // 带路径的文件为拆成单个的路径
		File ret = new File(baseDir);// 生成路径的上级文件夹
		if (dirs.length > 1) // 如果有多层，才要循环创建。比如B的父亲是A
		{
			for (int i = 0; i < dirs.length - 1; i++) {
				String tmp = "";
		    	tmp = dirs[i];
		    	try {
					tmp = new String(tmp.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				ret = new File(ret, tmp); // 以第一个路径为头文件夹，一步步的往下建立
			}
			Log.d("upZipFile", "1ret = " + ret);
			if (!ret.exists()) // 前面的路径是一个一个建立的，所以应该只有最后一个文件是真正的文件。
				ret.mkdirs();
			String substr = dirs[dirs.length - 1];
			try {
				substr = new String(substr.getBytes("8859_1"), "GB2312");
				Log.d("upZipFile", "substr = " + substr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret = new File(ret, substr);
			Log.d("upZipFile", "2ret = " + ret);
			return ret;
		} else {
			ret = new File(baseDir + "/");
			if (!ret.exists())
				ret.mkdirs();
			ret = new File(baseDir + "/" + absFileName);
			return ret;
		}
	}

	/**
	 * Only the first entry is read; no entry yields an empty array, and on a read error the
	 * failure is logged and whatever was read so far is returned.
	 */
	public static byte[] unzip(byte[] bytes) {
		ByteArrayInputStream bos = new ByteArrayInputStream(bytes);
		ZipInputStream zos = new ZipInputStream((bos));

		ByteArrayOutputStream fos = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		try {
			ZipEntry ze = zos.getNextEntry();
			if (ze != null)
			{
				int size = zos.read(b);

				while (size > 0) {
					fos.write(b, 0, size);
					size = zos.read(b);
				}

			}

			fos.flush();
		} catch (Throwable err) {
			MapLog.logd(err);
		}

		return fos.toByteArray();
	}

	public static int upZipFile(String zipFileString, String outPathString) throws IOException {
		BufferedOutputStream dest = null; //缓冲输出流
		BufferedInputStream is;

		File f = new File(zipFileString);
		ZipFile zipFile = new ZipFile(f);
		Enumeration<?> entries = zipFile.entries(); //返回个Enumeration(枚举)对象的实体
		byte[] data = new byte[1024];
		while (entries.hasMoreElements()) {
			ZipEntry ze = (ZipEntry) entries.nextElement();
			if (ze.isDirectory()) {
				Log.d("upZipFile", "ze.getName() = " + ze.getName());
				String dirPath = outPathString + "/" + ze.getName();
				dirPath = new String(dirPath.getBytes("8859_1"), "GB2312");
				Log.d("upZipFile", "str = " + dirPath);
				// Directory entries are created with a single-level mkdir, after a check that the
				// decoded path stays inside the output directory.
				File temp = requireInside(outPathString, new File(dirPath), ze.getName());
				temp.mkdir();
			} else {
				Log.d("upZipFile", "ze.getName() = " + ze.getName());
				// File entries are checked twice, on the raw name and on the GB2312-decoded path
				// that is actually written, because the decoding can change the name.
				requireInside(outPathString, new File(outPathString, ze.getName()), ze.getName());
				File target = requireInside(outPathString,
						getRealFileName(outPathString, ze.getName()), ze.getName());
				dest = new BufferedOutputStream(new FileOutputStream(target));

				is = new BufferedInputStream(zipFile.getInputStream(ze));
				int count;
				while ((count = is.read(data, 0, 1024)) != -1) {
					dest.write(data, 0, count);
				}
				is.close();
				dest.close();
			}
		}
		zipFile.close();
		return 0;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links, and the trailing separator stops "/out2"
	 * from passing as inside "/out"; with base "/out", an entry "../x" resolves to "/x" and throws
	 * ZipException.
	 */
	private static File requireInside(String baseDir, File target, String entryName) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new ZipException("Entry is outside of the target directory: " + entryName);
		}
		return target;
	}
	public static byte[] zip(byte[] bytes) {
		ByteArrayOutputStream  bos=new ByteArrayOutputStream(); 
		ZipOutputStream  zos=new ZipOutputStream(bos); 

		try {
			ZipEntry  entry=new ZipEntry("X"); 
			zos.putNextEntry(entry); 
			zos.write(bytes); 
			bos.flush(); 

			zos.closeEntry(); 
			// Closing the ZipOutputStream writes the archive's central directory, which has to
			// happen before toByteArray.
			zos.close(); 
		} catch (Throwable err) {
			MapLog.logd(err);
		}

		return bos.toByteArray();
	}

}
