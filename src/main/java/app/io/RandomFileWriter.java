/*
 * Opens a file for reading and writing and exposes a buffered stream that writes through the same
 * file descriptor, so buffered bytes land at the RandomAccessFile's current position. Closing
 * flushes the buffer before the file itself is closed.
 */
package app.io;

import app.util2.AppUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomFileWriter implements Closeable {

	public final RandomAccessFile file;
	public final FileDescriptor fileDescriptor;
	public final BufferedOutputStream output;

	public RandomFileWriter(File file) throws IOException {

		this.file = new RandomAccessFile(file, "rw");

		fileDescriptor = this.file.getFD();
		output = new BufferedOutputStream(new FileOutputStream(this.file
				.getFD()));
	}

	@Override
	public void close() throws IOException {
		output.close();
		file.close();
	}

	public static class DefaultListener implements AppUtils.Listener {
	}

}
