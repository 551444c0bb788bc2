/*
 * Fetches, caches and refreshes indoor map data for a given bdid. updateMapData runs on its own
 * thread. It reads the local version from an info file and asks the version servers through
 * getMapDataVersion. It then either reports local or missing data through the caller's Handler, or
 * downloads a zip, extracts it with MapZip.upZipFile into a temporary directory, swaps that
 * directory in and writes the new version. The HTTP helpers all send a GET with the same fixed
 * headers, treat any status but 200 as failure, and post NETWORK_CONNECTING_ERROR to Navigation's
 * handler when the request itself throws. startUploadLocationLog separately fills the shared
 * Config.location_header on a background thread.
 */
package com.velsanix.navigation.indoor.library;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.navi.Navigation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipException;

@SuppressLint("NewApi")
public class DownloadUtils {

  // 创建文件
  public static boolean createDirAndFile(String strFilePath, String fileName) {
    // The file path is plain concatenation, so strFilePath must end with a separator, as in
    // "/sd/map_data/" + "B1.zip". An existing file is left as it is, and only an IOException from
    // createNewFile yields false.
    try {
      File file = new File(strFilePath);
      if (!file.exists()) {
        file.mkdirs();
      }
      file = new File(strFilePath + fileName);
      if (!file.exists())
        file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  // 删除文件夹
  public static void deleteFiles(File dir) {
    // Children are removed depth-first before the directory itself, because File.delete refuses a
    // non-empty directory; entries that are neither file nor directory are left alone.
    File[] files = dir.listFiles();
    for (int i = 0; i < files.length; i++) {
      if (files[i].isFile()) {
        files[i].delete();
        continue;
      } else if (files[i].isDirectory()) {
        deleteFiles(files[i]);
        continue;
      }
    }
    dir.getAbsoluteFile().delete();
  }

  // 下载数据文件
  public static Boolean downloadMapData(String strURL, String strFilePath,
    String fileName) {
    // createDirAndFile runs first because the FileOutputStream in downloadMapDataImpl creates the
    // file but not its parent directories; any Throwable, such as a malformed URL, becomes false.
    try {
      createDirAndFile(strFilePath, fileName);
      return downloadMapDataImpl(strURL, strFilePath, fileName);
    } catch (Throwable err) {

    }
    return false;
  }

  protected static Boolean downloadMapDataImpl(String strURL,
    String strFilePath, String fileName) throws IOException {
    boolean bSucceed = false;
    URL url = new URL(strURL);
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    try {
      con.setReadTimeout(10000);
      con.setConnectTimeout(10000);
      con.setRequestMethod("GET");
      con.setDoInput(true);
      con.setUseCaches(false);
      con.setInstanceFollowRedirects(true);
      con.setRequestProperty("Accept-Language", "zh-CN");
      con.setRequestProperty("Charset", "UTF-8");
      con.setRequestProperty("Connection", "Keep-Alive");
      con.setRequestProperty("Accept-Encoding", "identity");
      con.connect();
      if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
        con.disconnect();
        return bSucceed;
      }

      // Content-Length is -1 when the server does not send it, so the copy buffer falls back to
      // 512 bytes; otherwise it matches the declared size, for example 2,000,000 bytes.
      int length = con.getContentLength();
      byte[] m_Byte = new byte[length > 0 ? length : 512];
      InputStream is = con.getInputStream();
      byte buffer[] = new byte[m_Byte.length];
      FileOutputStream fos = new FileOutputStream(strFilePath + fileName);
      // read returns -1 at end of stream, which ends the copy; bSucceed turns true only after the
      // whole body is written and the streams are closed.
      for (;;) {
        int count = is.read(buffer);
        if (count <= 0)
          break;
        fos.write(buffer, 0, count);
      }
      fos.close();
      is.close();
      con.disconnect();
      bSucceed = true;
    } catch (Throwable e) {
      con.disconnect();
      Navigation.getInstance().mHandle
        .sendEmptyMessage(Navigation.NETWORK_CONNECTING_ERROR);
    }
    return bSucceed;
  }

  // 获取设备的位置头信息
  public static String getDeviceLocationHeader(String param) {
    // Returns "" for a non-200 status or any I/O failure; the one-second timeouts are far shorter
    // than the ten seconds used for map data, and startUploadLocationLog calls this up to ten
    // times.
    String strHeader = "";
    String strURL = Navigation.strDeviceLocationHeaderServer + param;
    // Navigation.mIpMode 0 switches to the ForTrain header server; any other value keeps the
    // default one.
    if (Navigation.mIpMode == 0) {
      strURL = Navigation.strDeviceLocationHeaderServerForTrain + param;
    }
    URL url = null;
    try {
      url = new URL(strURL);
      HttpURLConnection con = (HttpURLConnection) url.openConnection();
      try {
        con.setReadTimeout(1000);
        con.setConnectTimeout(1000);
        con.setRequestMethod("GET");
        con.setUseCaches(false);
        con.setInstanceFollowRedirects(true);
        con.setRequestProperty("Accept-Language", "zh-CN");
        con.setRequestProperty("Charset", "UTF-8");
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Accept-Encoding", "identity");
        con.connect();
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
          con.disconnect();
          return "";
        }
        strHeader = getStreamContent(con);
        // The body is decoded as UTF-8 and trimmed, so trailing newlines from the server do not
        // count as header content.
        strHeader = strHeader.trim();
        con.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
        con.disconnect();
        Navigation.getInstance().mHandle
          .sendEmptyMessage(Navigation.NETWORK_CONNECTING_ERROR);
      }
    } catch (IOException e1) {
      e1.printStackTrace();
    }

    return strHeader;
  }

  /**
   * Returns the first non-empty version and stores the matching download URL in strUrl[0]. With
   * mIpMode 1 one server is asked and strUrl[0] is set even when the answer is empty. Otherwise
   * the ForTrain version servers are tried in order and the data URL comes from the same index of
   * strMapDataServerForTrainArray, so both arrays must line up: if server 0 returns "" and server
   * 1 returns "5", strUrl[0] becomes entry 1 of the data array plus bdid. Returns "" when nothing
   * answers.
   */
  public static String getMapDataVersion(String bdid, String strFilePath,
    String fileName, String[] strUrl) {
    try {
      String strVersion = "";
      if (Navigation.mIpMode == 1) {
        strVersion = getMapDataVersionImpl(Navigation.strMapDataVerServer
          + bdid);
        strUrl[0] = Navigation.strMapDataServer + bdid;
        return strVersion;
      } else {
        for (int i = 0; i < Navigation.strMapDataVerServerForTrainArray.length; i++) {
          strVersion = getMapDataVersionImpl(Navigation.strMapDataVerServerForTrainArray[i]
            + bdid);

          if (!strVersion.equals("")) {
            try {

              // If the data-server array has no entry at index i, the exception is swallowed and
              // the version is still returned with strUrl[0] unchanged.
              strUrl[0] = Navigation.strMapDataServerForTrainArray[i] + bdid;
            } catch (Throwable err) {

            }
            return strVersion;
          }
        }
      }
    } catch (Throwable err) {

    }
    return "";
  }

  // 根据bdid获取version
  public static String getMapDataVersionImpl(String strURL) {
    // The whole body becomes the version without trimming; updateMapData writes it verbatim to the
    // info file and compares it next time, so any change in the body, whitespace included, counts
    // as a new version.
    String strVersion = "";
    try {
      URL url = new URL(strURL);
      HttpURLConnection con = (HttpURLConnection) url.openConnection();
      try {
        con.setReadTimeout(10000);
        con.setConnectTimeout(10000);
        con.setRequestMethod("GET");
        con.setDoInput(true);
        con.setUseCaches(false);
        con.setInstanceFollowRedirects(true);
        con.setRequestProperty("Accept-Language", "zh-CN");
        con.setRequestProperty("Charset", "UTF-8");
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Accept-Encoding", "identity");
        con.connect();
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
          return "";
        }

        strVersion = getStreamContent(con);
        con.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
        con.disconnect();
        Navigation.getInstance().mHandle
          .sendEmptyMessage(Navigation.NETWORK_CONNECTING_ERROR);
      }
    } catch (IOException e1) {
      e1.printStackTrace();
    }

    return strVersion;
  }

  /**
   * Reads the response body fully into memory in 512-byte chunks and decodes it as UTF-8; an
   * IOException goes to the caller, whose catch block disconnects and reports it.
   */
  static String getStreamContent(HttpURLConnection con) throws IOException {
    InputStream inStream = con.getInputStream();
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] tempBuf = new byte[512];
    for (;;) {
      int length = inStream.read(tempBuf);
      if (length <= 0)
        break;
      else
        outStream.write(tempBuf, 0, length);
    }

    String strVersion = new String(outStream.toByteArray(), "UTF-8");
    outStream.close();
    inStream.close();
    return strVersion;
  }

  public static void startUploadLocationLog(String bdid) {
    // The parameters are joined into a query string of the form
    // os=Android&serial=...&device=...&bdid=B1&type=0&t=<millis>, which getDeviceLocationHeader
    // appends to the header server base.
    long t = System.currentTimeMillis();
    final String param = "os=Android" + "&serial=" + Build.SERIAL + "&device="
      + Build.FINGERPRINT + "&bdid=" + bdid + "&type="
      + 0
      + "&t=" + t;
    Thread thread = new Thread() {
      @Override
      public void run() {
        // Requests run until Config.location_header is non-empty or ten attempts are used; if the
        // header is already set on entry, no request is made at all.
        int nMaxRetry = 10;
        for (int i = 0; Config.location_header.length() <= 0
          && i < nMaxRetry; i++) {
          Config.location_header = DownloadUtils
            .getDeviceLocationHeader(param);
        }
        Config.location_header = Config.location_header.trim();
        Log.e("Navigation", "location_header=" + Config.location_header
          + ",param=" + param);
        // The error is posted only once every retry has come back empty.
        if (Config.location_header.length() <= 0) {
          Navigation.getInstance().mHandle
            .sendEmptyMessage(Navigation.NETWORK_CONNECTING_ERROR);
        }
      }
    };
    thread.start();
  }

  // 更新数据。第一次从服务器中下载，放到SDcard中，再次需要数据的时候每次先从服务器端获取版本，
  // 然后与本地info文件中的版本进行比较，如果版本一样，则直接从SDCard中返回。
  // 如果版本不一样，则更新数据。
  public static void updateMapData(final String bdid, final Handler mHandler) {
    Thread thread = new Thread() {

      @Override
      public void run() {
        try {

          // For bdid "B1" the layout under external storage is indoor.navigation/map_data/B1.zip
          // for the download, map_data/B1/ for the extracted data and map_data/B1/info for its
          // version; a missing info file reads as "".
          final String strFilePath = Environment.getExternalStorageDirectory()
            .toString() + Navigation.SEPARATOR;
          final String strDir = strFilePath + "indoor.navigation"
            + Navigation.SEPARATOR + "map_data" + Navigation.SEPARATOR;
          final String fileName = bdid + ".zip";
          String strLocalVersion = DownloadUtils.getStreamContent(strDir + bdid
            + Navigation.SEPARATOR + "info");
          String[] strUrl = new String[1];
          String strRemoteVersion = DownloadUtils.getMapDataVersion(bdid,
            strDir + bdid + Navigation.SEPARATOR, "info", strUrl);
          // No local and no remote version gives DATA_NOT_EXIST. A local version with no remote
          // answer, or with an equal remote one, loads local data. Only a missing local copy with
          // a remote version, or two different versions, falls through to the download.
          if (strLocalVersion.equals("")) {
            if (strRemoteVersion.equals("")) {
              mHandler.sendEmptyMessage(Navigation.DATA_NOT_EXIST);
              return;
            }
          } else {
            if (strRemoteVersion.equals("")) {
              mHandler.sendEmptyMessage(Navigation.DATA_LOAD_FROM_LOCAL);
              return;
            } else {
              if (strRemoteVersion.equals(strLocalVersion)) {
                mHandler.sendEmptyMessage(Navigation.DATA_LOAD_FROM_LOCAL);
                return;
              }
            }
          }

          mHandler.sendEmptyMessage(Navigation.DATA_UPDATING); // 数据正在下载，请等待

          // 第一次下载，或者版本不一致，则重新下载数据
          if (!DownloadUtils.downloadMapData(strUrl[0], strDir, fileName)) {
            if (!strLocalVersion.equals("")) {
              mHandler.sendEmptyMessage(Navigation.DATA_LOAD_FROM_LOCAL);
            } else {
              mHandler.sendEmptyMessage(Navigation.DATA_NOT_EXIST);
            }
            return;
          }

          // Extraction goes into B1_temp first, so if upZipFile throws, for example on an entry
          // that escapes the target, the old B1 directory is untouched; only afterwards is it
          // deleted and the temp directory renamed into its place.
          MapZip.upZipFile(strDir + fileName, strDir + bdid + "_temp"
            + Navigation.SEPARATOR);

          File file = new File(strDir + bdid + Navigation.SEPARATOR);
          if (file.exists()) {
            DownloadUtils.deleteFiles(file);
          }
          file = new File(strDir + bdid + "_temp" + Navigation.SEPARATOR);
          if (file.exists()) {
            file.renameTo(new File(strDir + bdid + Navigation.SEPARATOR));
          }

          // The version is recorded after the new files are in place, so the info file never names
          // data that was not extracted; an equal remote version next time then loads from local.
          DownloadUtils.writeFile(strDir + bdid + Navigation.SEPARATOR, "info",
            strRemoteVersion);

          // The downloaded zip is no longer needed once its contents are extracted.
          file = new File(strDir + fileName);
          if (file.exists()) {
            file.delete();
          }

          mHandler.sendEmptyMessage(Navigation.DATA_LOAD_FROM_LOCAL);
        } catch (ZipException e) {
          e.printStackTrace();
          mHandler.sendEmptyMessage(Navigation.DATA_NOT_EXIST);
        } catch (IOException e) {
          e.printStackTrace();
          mHandler.sendEmptyMessage(Navigation.DATA_NOT_EXIST);
        }
      }
    };
    thread.start();
  }

  // 输出数内容
  static boolean writeFile(String strFilePath, String fileName, String strText)
    throws IOException {
    // The parent directory is created first because FileOutputStream does not make it; the stream
    // then replaces the whole file contents.
    createDirAndFile(strFilePath, fileName);
    FileOutputStream out = new FileOutputStream(strFilePath + fileName);
    out.write(strText.getBytes());
    out.close();
    return false;
  }

  /**
   * Copies the first newLength bytes into a new array, padding with zeros when original is
   * shorter.
   */
  public byte[] copyOf(byte[] original, int newLength) {
    return (byte[]) copyOf(original, 0, newLength);
  }

  public byte[] copyOf(byte[] original, int from, int to) {
    byte[] rvBytes;
    Object copy;
    // The copy holds to - from bytes but takes only what original has from index from onward: for
    // a 4-byte array with from 2 and to 6 the result has 4 bytes, the last 2 zero. A to below from
    // throws NegativeArraySizeException.
    int newLength = to - from;
    copy = new byte[newLength];
    System.arraycopy(original, from, copy, 0,
      Math.min(original.length - from, newLength));
    rvBytes = (byte[]) copy;
    return rvBytes;
  }

  // 获取文件内容
  public static String getStreamContent(String strFile) throws IOException {
    File file = new File(strFile);
    // A missing file reads as "", which updateMapData treats as having no local version.
    if (!file.exists())
      return "";

    FileInputStream inStream = new FileInputStream(file);
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    byte[] tempBuf = new byte[512];
    for (;;) {
      int length = inStream.read(tempBuf);
      if (length <= 0)
        break;
      else
        outStream.write(tempBuf, 0, length);
    }

    String strVersion = new String(outStream.toByteArray(), "UTF-8");
    outStream.close();
    inStream.close();
    return strVersion;
  }
}
