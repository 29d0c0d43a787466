/*
 * Tests ZipFileHelper on files in a JUnit temporary folder. Each compress variant must return the
 * sum of the entries' compressed sizes as read back with java.util.zip. Entry names come from the
 * file names or from a parallel name array. Decompression either returns one entry as text or
 * extracts the whole archive into a folder named after the zip. An entry whose path leads outside
 * that folder must be refused without writing anything.
 */
package com.lanmelin.common.component.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipFileHelperTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so tests share no files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes UTF-8 bytes under the temp root, replacing any file with that name.
	 */
	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** 以java.util.zip读回各条目的压缩大小之和,并核对条目名称 */
	private long compressedSizes(File zip, String... names) throws Exception {
		long size = 0;
		try (ZipFile zf = new ZipFile(zip)) {
			int i = 0;
			// Entries are checked in archive order against names. An extra entry makes names[i++]
			// run past the array, and a missing one trips the count check after the loop.
			for (ZipEntry e : Collections.list(zf.entries())) {
				assertEquals(names[i++], e.getName());
				size += e.getCompressedSize();
			}
			assertEquals(names.length, i);
		}
		return size;
	}

	@Test
	public void compressReturnsTheTotalCompressedSize() throws Exception {
		File a = write("a.txt", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		File b = write("b.txt", "中文内容 bbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
		File[] files = { a, b };
		// Names map to files by position: a.txt is stored as x/one.txt and b.txt as two.txt, so a
		// name may carry a folder path.
		String[] names = { "x/one.txt", "two.txt" };

		File zip = tmp.newFile();
		long size = ZipFileHelper.compressByFile(files, zip);
		// Without a names array, entries take the plain file names.
		assertEquals(compressedSizes(zip, "a.txt", "b.txt"), size);

		zip = tmp.newFile();
		size = ZipFileHelper.compressByFile(files, names, zip);
		assertEquals(compressedSizes(zip, names), size);

		zip = tmp.newFile();
		InputStream[] in = { new ByteArrayInputStream("1111111111".getBytes()),
				new ByteArrayInputStream("2222222222".getBytes()) };
		size = ZipFileHelper.compressByInputStream(in, names, zip);
		assertEquals(compressedSizes(zip, names), size);

		zip = tmp.newFile();
		size = ZipFileHelper.compressByInputStream(new ByteArrayInputStream(
				"3333333333".getBytes()), "one.txt", zip);
		assertEquals(compressedSizes(zip, "one.txt"), size);

		zip = tmp.newFile();
		// The caller owns and closes this stream. The archive is read only after the try block
		// closes it, because an unclosed zip has no central directory to read.
		try (OutputStream os = new FileOutputStream(zip)) {
			size = ZipFileHelper.compressByFile(files, os);
		}
		assertEquals(compressedSizes(zip, "a.txt", "b.txt"), size);
	}

	@Test
	public void namedOutputStreamVariantSkipsMissingFile() throws Exception {
		File a = write("a.txt", "aaaaaaaaaa");
		File zip = tmp.newFile();
		long size;
		try (OutputStream os = new FileOutputStream(zip)) {
			// The first file does not exist and must be skipped rather than fail the call. The
			// archive then holds only kept.txt, and the size counts that entry alone.
			size = ZipFileHelper.compressByFile(new File[] { new File(tmp.getRoot(), "none.txt"), a },
					new String[] { "none.txt", "kept.txt" }, os);
		}
		assertEquals(compressedSizes(zip, "kept.txt"), size);
	}

	@Test
	public void decompressionReadsEntriesBack() throws Exception {
		File one = tmp.newFile();
		// With no entry name, decompression of a one-entry archive returns that entry as UTF-8
		// text.
		ZipFileHelper.compressByFile(new File[] { write("c.txt", "只有一个条目") }, one);
		assertEquals("只有一个条目", ZipFileHelper.decompression(one));

		File zip = tmp.newFile();
		ZipFileHelper.compressByFile(new File[] { write("a.txt", "first"),
				write("b.txt", "第二个 second") }, zip);
		assertEquals("第二个 second", ZipFileHelper.decompression(zip, "b.txt"));
		assertEquals("first", ZipFileHelper.decompression(zip, "a.txt"));
		// Asking for an absent entry returns null, not an exception.
		assertNull(ZipFileHelper.decompression(zip, "missing.txt"));
	}

	@Test
	public void decompressionByFilePathExtractsIntoFolderNamedAfterZip() throws Exception {
		// The zip sits in its own folder. Extraction goes into a folder named after the zip
		// without .zip, so a.zip lands in out/a and that path is returned.
		File zip = new File(tmp.newFolder(), "a.zip");
		ZipFileHelper.compressByFile(new File[] { write("x.txt", "内容x"), write("y.txt", "y") }, zip);
		File out = tmp.newFolder("out");

		String dir = ZipFileHelper.decompressionByFilePath(zip, out.getPath());

		assertEquals(new File(out, "a").getPath(), dir);
		assertEquals("内容x", new String(Files.readAllBytes(new File(dir, "x.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("y", new String(Files.readAllBytes(new File(dir, "y.txt").toPath()), StandardCharsets.UTF_8));

		zip = new File(tmp.newFolder(), "b.zip");
		// Hand-built archive with a directory entry, a file inside it and a top-level file.
		// putNextEntry closes the previous entry, so the sub/ entry stays empty and sub/z.txt must
		// end up under a created sub folder.
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
			zos.putNextEntry(new ZipEntry("sub/"));
			zos.putNextEntry(new ZipEntry("sub/z.txt"));
			zos.write("z".getBytes());
			zos.putNextEntry(new ZipEntry("w.txt"));
			zos.write("w".getBytes());
		}
		dir = ZipFileHelper.decompressionByFilePath(zip, out.getPath());
		assertEquals(new File(out, "b").getPath(), dir);
		assertEquals("z", new String(Files.readAllBytes(new File(dir, "sub/z.txt").toPath())));
		assertEquals("w", new String(Files.readAllBytes(new File(dir, "w.txt").toPath())));
	}

	@Test
	public void decompressionByFilePathRefusesEntryOutsideTarget() throws Exception {
		File zip = new File(tmp.newFolder(), "a.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
			// Joined to out/a, the path ../x.txt resolves to out/x.txt, one level outside the
			// extraction folder.
			zos.putNextEntry(new ZipEntry("../x.txt"));
			zos.write("evil".getBytes());
		}
		File out = tmp.newFolder("out");
		try {
			ZipFileHelper.decompressionByFilePath(zip, out.getPath());
			fail("entry outside the target folder was extracted");
		} catch (RuntimeException expected) {
		}
		assertFalse(new File(out, "x.txt").exists());
		// list() returns null for a missing folder, so the target folder must exist but hold
		// nothing.
		assertEquals(0, new File(out, "a").list().length);
	}
}
