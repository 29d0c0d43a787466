/*
 * Sends mail through EmailUtil to an in-process GreenMail SMTPS server that is started before and
 * stopped after each test. Each test then inspects what the server received: addresses with
 * display names, the subject, the HTML part, and an image part embedded under the content id from
 * covertHtmlImagePath. A second test points EmailUtil at a port nothing listens on and expects a
 * RuntimeException.
 */
package com.lanmelin.common.component.network.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

public class EmailUtilTest {

	private static final String ACCOUNT = "sender@localhost";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GreenMail greenMail;

	@Before
	public void startServer() {
		// 仅在测试中让客户端信任GreenMail的证书
		Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
		// ServerSetupTest.SMTPS uses a fixed test port; the send test reads it back through
		// getPort, so both sides agree.
		greenMail = new GreenMail(ServerSetupTest.SMTPS);
		// Login and address are both ACCOUNT with password secret, matching the credentials
		// emailUtil sets, so authentication succeeds.
		greenMail.setUser(ACCOUNT, ACCOUNT, "secret");
		greenMail.start();
	}

	@After
	public void stopServer() {
		greenMail.stop();
	}

	private EmailUtil emailUtil(int port) {
		// Port is passed as a string; host is loopback because the server runs in this process.
		EmailUtil util = new EmailUtil();
		util.setHostName("127.0.0.1");
		util.setPort(String.valueOf(port));
		util.setAccount(ACCOUNT);
		util.setPassword("secret");
		return util;
	}

	/** 展开邮件中的各个叶子部分 */
	private static List<Part> leaves(Part part) throws Exception {
		List<Part> leaves = new ArrayList<Part>();
		// Multiparts are flattened depth first, so a related part holding the HTML and the image
		// yields those two leaves.
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				leaves.addAll(leaves(multipart.getBodyPart(i)));
			}
		} else {
			leaves.add(part);
		}
		return leaves;
	}

	@Test
	public void sendsHtmlMailWithEmbeddedImage() throws Exception {
		// Arbitrary bytes; they only need to come back byte for byte, not form a valid image.
		byte[] image = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		File file = tmp.newFile("logo.png");
		Files.write(file.toPath(), image);
		EmailUtil util = emailUtil(ServerSetupTest.SMTPS.getPort());
		// The returned id is what the HTML must reference after the cid: prefix for the image to
		// be embedded.
		String cid = util.covertHtmlImagePath(file.toURI().toURL(), "logo");
		String html = "<html><body><p>你好,世界</p><img src=\"cid:" + cid + "\"></body></html>";

		util.sendMail("发件人", "to@localhost", "收件人", "测试标题", html, true);

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		MimeMessage message = received[0];
		InternetAddress to = (InternetAddress) message.getAllRecipients()[0];
		assertEquals("to@localhost", to.getAddress());
		assertEquals("收件人", to.getPersonal());
		InternetAddress from = (InternetAddress) message.getFrom()[0];
		assertEquals(ACCOUNT, from.getAddress());
		assertEquals("发件人", from.getPersonal());
		assertEquals("测试标题", message.getSubject());
		Part htmlPart = null;
		Part imagePart = null;
		for (Part part : leaves(message)) {
			String[] ids = part.getHeader("Content-ID");
			if (part.isMimeType("text/html")) {
				htmlPart = part;
			} else if (ids != null && ids[0].equals("<" + cid + ">")) {
				imagePart = part;
			}
		}
		// The HTML, Chinese text included, must arrive unchanged.
		assertEquals(html, htmlPart.getContent());
		assertNotNull(imagePart);
		assertArrayEquals(image, IOUtils.toByteArray(imagePart.getInputStream()));
	}

	@Test
	public void sendMailToClosedPortThrows() throws Exception {
		int port;
		// Port 0 picks a free port. Closing the socket at the end of the try leaves a port with no
		// listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try {
			emailUtil(port).sendMail("s", "to@localhost", "t", "title", "<p>x</p>", true);
			fail("no server listens, sendMail must fail");
		} catch (RuntimeException expected) {
		}
	}
}
