/*
 * Writes two UTF-8 text files into a fresh temporary directory, zips them into ab.zip and prints
 * the returned compressed size. It then prints the text read back from the b.txt entry and the
 * results of the email and mobile-number checks.
 */
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.lanmelin.common.component.file.ZipFileHelper;
import com.lanmelin.common.component.text.RegexHelper;

/**
 * 示例: 压缩两个文件,读回其中一个,再校验邮箱与手机号
 */
public class Example {
	public static void main(String[] args) throws Exception {
		File dir = Files.createTempDirectory("example").toFile();
		File a = new File(dir, "a.txt");
		File b = new File(dir, "b.txt");
		Files.write(a.toPath(), "hello a".getBytes(StandardCharsets.UTF_8));
		Files.write(b.toPath(), "你好 b".getBytes(StandardCharsets.UTF_8));
		File zip = new File(dir, "ab.zip");
		// Entries are named after the files, a.txt and b.txt, which is why the lookup below can
		// ask for b.txt.
		long size = ZipFileHelper.compressByFile(new File[] { a, b }, zip);
		System.out.println("compressed size: " + size);
		System.out.println("b.txt: " + ZipFileHelper.decompression(zip, "b.txt"));
		System.out.println("email ok: " + RegexHelper.checkEmail("someone@example.com", 50));
		System.out.println("mobile ok: " + RegexHelper.checkMobilephone("13812345678"));
	}
}
