package com.huawei.ecs.mtk.base;

import com.huawei.ecs.mtk.log.Logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * FileOutStream opens a text file for writing.
 * 
 */
public class FileOutStream {
	private String filename_;
	private PrintWriter buffer_;
	private BufferedWriter bufferedWriter_;
	private FileWriter fileWriter_;

	private StringBuilder sb_;

	public FileOutStream(String filename, boolean append) {
		open(filename, append);
	}

	/** Check if this instance is opened. */
	public boolean ok() {
		// PrintWriter never throws on write; checkError flushes and reports any earlier write
		// failure.
		return buffer_ != null && !buffer_.checkError();
	}

	/** Open a file to write. */
	public FileOutStream open(String filename, boolean append) {
		// Closing first releases any file already open on this instance before reopening.
		close();
		filename_ = filename;
		try {
			fileWriter_ = new FileWriter(filename_, append);
			// Output is buffered up to 1024 chars and reaches the file on flush() or close().
			bufferedWriter_ = new BufferedWriter(fileWriter_, 1024);
			buffer_ = new PrintWriter(bufferedWriter_);
		} catch (Exception e) {
			// The error is logged, not thrown; buffer_ stays null, so ok() returns false and the
			// write methods must not be used.
			Logger.beginError().p(e).end();
		}
		return this;
	}

	/** Close the file. */
	public void close() {
		// Each writer is closed and cleared on its own, so a chain left half built by a failed
		// open is still released.
		if (buffer_ != null) {
			buffer_.close();
			buffer_ = null;
		}
		if (bufferedWriter_ != null) {
			try {
				bufferedWriter_.close();
			} catch (IOException e) {
				Logger.beginError().p(e).end();
			}
			bufferedWriter_ = null;
		}
		if (fileWriter_ != null) {
			try {
				fileWriter_.close();
			} catch (IOException e) {
				Logger.beginError().p(e).end();
			}
			fileWriter_ = null;
		}
	}

	/** Write a blank line. */
	public FileOutStream println() {
		return println("");
	}

	/** Append an object. */
	public <T> FileOutStream p(T object) {
		// Needs begin() first: sb_ is null until then and again after endl().
		sb_.append(object);
		return this;
	}

	/** Write a char. */
	public FileOutStream print(char ch) {
		buffer_.print(ch);
		return this;
	}

	/** Write a line. */
	public FileOutStream println(String line) {
		buffer_.println(line);
		return this;
	}

	/** Write a string. */
	public FileOutStream print(String line) {
		buffer_.print(line);
		return this;
	}

	/** Initialize a one line buffer. */
	public FileOutStream begin() {
		sb_ = new StringBuilder();
		return this;
	}

	/** Initialize a one line buffer. */
	public FileOutStream beginln(String line) {
		return begin().p(line);
	}

	/** End the line. */
	public void endl() {
		// Writes the gathered line and drops the buffer, so the next line must start with begin().
		buffer_.println(sb_.toString());
		sb_ = null;
	}

	/** End the line. */
	public void endl(String prefix) {
		p(prefix).endl();
	}

	/** Write a value as quoted string. */
	public FileOutStream pString(String value) {
		// A null value is appended as the text "null", unquoted.
		return p(value == null ? value : "\"" + value + "\"");
	}

	/** Write a line. */
	public FileOutStream println(String prefix, String line) {
		return print(prefix).println(line);
	}

	/** Write a line. */
	public FileOutStream println(char ch) {
		buffer_.println(ch);
		return this;
	}

	/** Flush buffer data to file. */
	public FileOutStream flush() {
		buffer_.flush();
		return this;
	}

	// Static methods.

	/** Append a line to a file. */
	public static boolean appendFile(String name, String line) {
		FileOutStream fs = new FileOutStream(name, true);
		if (!fs.ok()) {
			return false;
		}
		fs.println(line);
		// Closing flushes the buffered line to the file.
		fs.close();
		return true;
	}

	/** Write a line to a file, replacing its content. */
	public static boolean writeFile(String name, String line) {
		FileOutStream fs = new FileOutStream(name, false);
		if (!fs.ok()) {
			return false;
		}
		fs.println(line);
		fs.close();
		return true;
	}

	/** Clear a file. */
	public static boolean clearFile(String name) {
		// Opening without append truncates the file, so closing at once leaves it empty.
		FileOutStream fs = new FileOutStream(name, false);
		if (!fs.ok()) {
			return false;
		}
		fs.close();
		return true;
	}
}
