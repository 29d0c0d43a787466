/*
 * Packs files or input streams into zip archives written to a file or a caller's stream, and reads
 * zip archives back as text or into a directory. Every method opens its own streams, uses the
 * shared buffer size and the UTF-8 entry-name encoding, and closes everything in a finally block.
 * The compress methods return the sum of each entry's compressed size. Any IOException is rethrown
 * wrapped in a RuntimeException, so callers see no checked exceptions.
 */
package com.lanmelin.common.component.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.IOUtils;

/**
 * zip文件压缩/解压工具类集合<br/>
 * 
 */
public class ZipFileHelper {

	/**
	 * 输入减压缓冲大小
	 */
	private static int BUFFER = 5096;

	/**
	 * 减压编码格式
	 */
	private static String ENCODING = "UTF-8";

	/**
	 * 压缩一个文件流到一个zip文件
	 * 
	 * @param is
	 *            需要压缩的输入流
	 * @param sourceFileName
	 *            压缩后的文件名称
	 * @param zipFile
	 *            压缩到的Zip文件
	 * @return 压缩后的文件大小
	 */
	static public long compressByInputStream(InputStream is,
			String sourceFileName, File zipFile) {
		ZipArchiveOutputStream out = null;
		ZipArchiveEntry entry = null;
		try {
			out = new ZipArchiveOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipFile), BUFFER));
			// Set before the first putArchiveEntry so the entry name is encoded with it.
			out.setEncoding(ENCODING);
			entry = new ZipArchiveEntry(sourceFileName);
			// available() only gives the bytes readable without blocking, so the recorded size
			// equals the real length only when the whole stream is already buffered, as with a
			// byte-array stream.
			entry.setSize(is.available());
			out.putArchiveEntry(entry);
			IOUtils.copy(is, out);
			// Closing the entry is what fills in its compressed size, which is read after the
			// streams are closed.
			out.closeArchiveEntry();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			// Both the caller's input stream and the archive are closed here, so the caller must
			// not reuse is. Closing out finishes the zip file.
			try {
				if (is != null) {
					IOUtils.closeQuietly(is);
				}
				if (out != null) {
					IOUtils.closeQuietly(out);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		// Reached only when no exception was thrown, since the catch rethrows; entry is then set.
		return entry.getCompressedSize();
	}

	/**
	 * 压缩多个文件流到一个zip文件
	 * 
	 * @param is
	 *            需要压缩的输入流
	 * @param sourceFileName
	 *            压缩后的文件名称
	 * @param zipFile
	 *            压缩到的Zip文件
	 * @return 压缩后的文件大小
	 */
	static public long compressByInputStream(InputStream[] is,
			String[] sourceFileName, File zipFile) {
		ZipArchiveOutputStream out = null;
		ZipArchiveEntry entry = null;
		long size = 0;
		try {
			out = new ZipArchiveOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipFile), BUFFER));
			out.setEncoding(ENCODING);
			// sourceFileName is indexed in step with is, so it must have at least as many
			// elements; entry i gets name i.
			for (int i = 0; i < is.length; i++) {
				entry = new ZipArchiveEntry(sourceFileName[i]);
				entry.setSize(is[i].available());
				out.putArchiveEntry(entry);
				IOUtils.copy(is[i], out);
				out.closeArchiveEntry();
				// Running total: entries of 100 and 40 compressed bytes give 140, not counting zip
				// headers.
				size += entry.getCompressedSize();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				// Every caller stream is closed, including any the loop never reached after a
				// failure.
				if (is != null) {
					for (InputStream in : is) {
						if (in != null) {
							IOUtils.closeQuietly(in);
						}
					}
				}
				if (out != null) {
					IOUtils.closeQuietly(out);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return size;
	}

	/**
	 * 直接压缩文件
	 * 
	 * @param targetFile
	 *            要压缩的文件
	 * @param zipFile
	 *            压缩到的文件zip实体
	 * @return 返回压缩总文件大小
	 */
	static public long compressByFile(File[] targetFile, File zipFile) {
		ZipArchiveOutputStream out = null;
		InputStream is = null;
		ZipArchiveEntry entry = null;
		long size = 0;
		try {
			out = new ZipArchiveOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipFile), BUFFER));
			out.setEncoding(ENCODING);
			for (int i = 0; i < targetFile.length; i++) {
				// The entry takes only the file's base name, so files with the same name in
				// different folders give duplicate entry names.
				entry = new ZipArchiveEntry(targetFile[i].getName());
				is = new BufferedInputStream(
						new FileInputStream(targetFile[i]), BUFFER);
				// Size comes from the file length, not from available(), so it is exact for
				// regular files.
				entry.setSize(targetFile[i].length());
				out.putArchiveEntry(entry);
				IOUtils.copy(is, out);
				out.closeArchiveEntry();
				size += entry.getCompressedSize();
				// Each file is closed once copied, and the next file reuses is. If a copy fails,
				// the finally block closes the file in progress; closing an already closed stream
				// again does nothing.
				is.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (is != null) {
					IOUtils.closeQuietly(is);
				}
				if (out != null) {
					IOUtils.closeQuietly(out);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return size;
	}

	/**
	 * 直接压缩文件
	 * 
	 * @param targetFile
	 *            要压缩的文件
	 * @param zipFile
	 *            压缩到的文件zip实体
	 * @param newFileName
	 *            新的文件名称
	 * @return 返回压缩总文件大小
	 */
	static public long compressByFile(File[] targetFile, String[] newFileName,
			File zipFile) {
		ZipArchiveOutputStream out = null;
		InputStream is = null;
		ZipArchiveEntry entry = null;
		long size = 0;
		try {
			out = new ZipArchiveOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipFile), BUFFER));
			out.setEncoding(ENCODING);
			for (int i = 0; i < targetFile.length; i++) {
				// newFileName[i] names targetFile[i], so both arrays must line up. A name with
				// slashes puts the entry in a folder inside the archive.
				entry = new ZipArchiveEntry(newFileName[i]);
				is = new BufferedInputStream(
						new FileInputStream(targetFile[i]), BUFFER);
				entry.setSize(targetFile[i].length());
				out.putArchiveEntry(entry);
				IOUtils.copy(is, out);
				out.closeArchiveEntry();
				size += entry.getCompressedSize();
				is.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (is != null) {
					IOUtils.closeQuietly(is);
				}
				if (out != null) {
					IOUtils.closeQuietly(out);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return size;
	}

	/**
	 * 压缩到指定输出流
	 * 
	 * @param targetFile
	 *            要压缩的文件
	 * @param os
	 *            压缩后的流输出
	 */
	static public long compressByFile(File[] targetFile, OutputStream os) {
		ZipArchiveOutputStream out = null;
		InputStream is = null;
		ZipArchiveEntry entry = null;
		long size = 0;
		try {
			// Writes to the caller's stream rather than a file. Closing out in finally finishes
			// the archive and also closes os.
			out = new ZipArchiveOutputStream(new BufferedOutputStream(os,
					BUFFER));
			out.setEncoding(ENCODING);
			for (int i = 0; i < targetFile.length; i++) {
				entry = new ZipArchiveEntry(targetFile[i].getName());
				is = new BufferedInputStream(
						new FileInputStream(targetFile[i]), BUFFER);
				entry.setSize(targetFile[i].length());
				out.putArchiveEntry(entry);
				IOUtils.copy(is, out);
				out.closeArchiveEntry();
				size += entry.getCompressedSize();
				is.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (is != null) {
					IOUtils.closeQuietly(is);
				}
				if (out != null) {
					IOUtils.closeQuietly(out);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return size;
	}

	/**
	 * 压缩到指定输出流
	 * 
	 * @param targetFile
	 *            要压缩的文件
	 * @param os
	 *            压缩后的流输出
	 * @param newFileName
	 *            新的文件名称
	 */
	static public long compressByFile(File[] targetFile, String[] newFileName,
			OutputStream os) {
		ZipArchiveOutputStream out = null;
		InputStream is = null;
		ZipArchiveEntry entry = null;
		long size = 0;
		try {
			out = new ZipArchiveOutputStream(new BufferedOutputStream(os,
					BUFFER));
			out.setEncoding(ENCODING);
			for (int i = 0; i < targetFile.length; i++) {
				// Missing files are skipped without error, yet their names are still consumed by
				// index, so the other files keep their given names.
				if (targetFile[i].exists()) {
					entry = new ZipArchiveEntry(newFileName[i]);
					is = new BufferedInputStream(new FileInputStream(
							targetFile[i]), BUFFER);
					entry.setSize(targetFile[i].length());
					out.putArchiveEntry(entry);
					IOUtils.copy(is, out);
					out.closeArchiveEntry();
					size += entry.getCompressedSize();
					is.close();
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (is != null) {
					IOUtils.closeQuietly(is);
				}
				if (out != null) {
					IOUtils.closeQuietly(out);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return size;
	}

	/**
	 * 读取zip流输入到返回值
	 * 
	 * @param zip
	 *            读取的文件
	 */
	static public String decompression(File zip) {
		String result = null;
		InputStream in = null;
		ZipFile zipFile = null;
		try {
			// Opening the archive reads its central directory, so a file that is not a zip fails
			// here and is reported with the archive path.
			zipFile = new ZipFile(zip, ENCODING);
			Enumeration<ZipArchiveEntry> e = zipFile.getEntries();
			ZipArchiveEntry zipEntry = null;
			byte[] tmp = new byte[BUFFER];
			byte[] data = null;
			int length = -1;
			int offset = 0;
			// Every entry is read, but data is replaced each pass, so the text returned is that of
			// the last entry in the archive.
			while (e.hasMoreElements()) {
				zipEntry = e.nextElement();
				if (zip.isDirectory()) {
					return null;
				}
				in = new BufferedInputStream(
						zipFile.getInputStream(zipEntry), BUFFER);
				// The array is sized from the entry's recorded size, and each read is copied in at
				// the running offset.
				data = new byte[Long.valueOf(zipEntry.getSize()).intValue()];
				while ((length = in.read(tmp)) != -1) {
					System.arraycopy(tmp, 0, data, offset, length);
					offset += length;
				}
				in.close();
				// Reset so the next entry's bytes start at index zero of its own array.
				offset = 0;
			}
			// With no entries, data stays null, and building the String fails; this surfaces as
			// the wrapped RuntimeException.
			result = new String(data, ENCODING);
		} catch (Exception e) {
			throw new RuntimeException("decompression error! file path:"
					+ zip.getPath(), e);
		} finally {
			try {
				// The archive is closed before in; in has already been closed on normal
				// completion.
				if (zipFile != null) {
					zipFile.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		return result;
	}

	/**
	 * 读取zip流输入到返回值
	 * 
	 * @param zip
	 *            读取的文件
	 * @param fileName
	 *            指定zip中的文件名
	 * @return 指定文件的内容，未找到时为null
	 */
	static public String decompression(File zip, String fileName) {
		String result = null;
		InputStream in = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zip, ENCODING);
			Enumeration<ZipArchiveEntry> e = zipFile.getEntries();
			ZipArchiveEntry zipEntry = null;
			byte[] tmp = new byte[BUFFER];
			byte[] data = null;
			int length = -1;
			int offset = 0;
			while (e.hasMoreElements()) {
				zipEntry = e.nextElement();
				if (zip.isDirectory()) {
					return null;
				}
				// Names must match exactly, including any folder prefix and case. The first match
				// wins.
				if (zipEntry.getName().equals(fileName)) {
					in = new BufferedInputStream(
							zipFile.getInputStream(zipEntry), BUFFER);
					data = new byte[Long.valueOf(zipEntry.getSize()).intValue()];
					while ((length = in.read(tmp)) != -1) {
						System.arraycopy(tmp, 0, data, offset, length);
						offset += length;
					}
					in.close();
					offset = 0;
					// Stops at the first match so later entries are not read.
					break;
				}
			}
			// Returns null when no entry had the given name.
			result = data == null ? null : new String(data, ENCODING);
		} catch (Exception e) {
			throw new RuntimeException("decompression error! file path:"
					+ zip.getPath(), e);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	/**
	 * 解压文件到指定目录<br/>
	 * 例如 原文件名：a.zip 解压后生成文件夹 目录路径+/a
	 * 
	 * @param zip
	 * @param path
	 *            文件路径
	 */
	static public String decompressionByFilePath(File zip, String path) {
		String result = null;
		InputStream in = null;
		DataOutputStream out = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zip, ENCODING);
			// Output folder name is the zip name cut at its first dot: "a.b.zip" under "/tmp"
			// gives "/tmp/a". A name without a dot makes substring throw, reported as a
			// decompression error.
			File dir = new File(path + "/"
					+ zip.getName().substring(0, zip.getName().indexOf(".")));
			if(!dir.exists()){
				dir.mkdirs();
			}
			File file = null;
			Enumeration<ZipArchiveEntry> e = zipFile.getEntries();
			ZipArchiveEntry zipEntry = null;
			byte[] tmp = new byte[BUFFER];
			int length = -1;
			while (e.hasMoreElements()) {
				zipEntry = e.nextElement();
				// Folder entries are skipped; the folders a file needs are created from its own
				// path below.
				if (zipEntry.isDirectory()) {
					continue;
				}
				file = new File(dir.getPath() + "/" + zipEntry.getName());
				// Comparing canonical paths rejects entries that resolve outside dir, such as
				// "../x" or an absolute path, before anything is written.
				if (!file.getCanonicalPath().startsWith(
						dir.getCanonicalPath() + File.separator)) {
					throw new IOException("zip entry outside target dir: "
							+ zipEntry.getName());
				}
				// Creates nested folders, so an entry "sub/b.txt" lands in dir/sub/b.txt.
				file.getParentFile().mkdirs();
				if (!file.exists()) {
					file.createNewFile();
				}
				in = new BufferedInputStream(
						zipFile.getInputStream(zipEntry), BUFFER);
				// FileOutputStream truncates an existing file, so files already in the folder are
				// overwritten.
				out = new DataOutputStream(
						new BufferedOutputStream(
								new FileOutputStream(file), BUFFER));
				while ((length = in.read(tmp)) != -1) {
					out.write(tmp, 0, length);
				}
				in.close();
				out.close();
			}
			// Returns the folder the files were written to, not the archive path.
			result = dir.getPath();
		} catch (Exception e) {
			throw new RuntimeException("decompression error! file path:"
					+ zip.getPath(), e);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	/**
	 * Lists the entries directly under a fixed folder, printing each one, then prints how many are
	 * files and how many are not.
	 */
	public static void main(String[] args) {
		try {
			String path = "C:\\Users\\Administrator\\Desktop\\test\\site";
			int fileCount = 0;
			int folderCount = 0;
			File d = new File(path);
			// listFiles returns null when the path is not a readable directory; the loop then
			// throws, and the catch only prints the stack trace.
			File[] list = d.listFiles();
			for (int i = 0; i < list.length; i++) {
				System.out.println(list[i]);
				// Anything that is not a plain file is counted as a folder.
				if (list[i].isFile()) {//是文件我就+1
					fileCount++;
				} else//否则就是文件夹 +1
					folderCount++;
			}
			System.out.println("文件个数："+fileCount);
			System.out.println("文件夹数："+folderCount);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
