/*
 * Runs the avatar change on NewMeActivity end to end against an in-process AppServer. The test
 * plays the camera or gallery and then the cropper by answering the activity's result requests
 * with real JPEG files, then waits for the app's toast. After each upload it reads the face back
 * through the server's exchange list and compares bytes. Finally it checks that a cancelled camera
 * stops the flow and that an upload to a stopped server keeps the old face; F.SERVER and F.user
 * are static settings set before the page is built.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import appserver.AppServer;
import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.TestApp;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.HttpUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make bitmap decoding and encoding work on the real pixels of these JPEG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadFaceTest {

	/**
	 * Writes a black 400 by 300 JPEG, creating missing folders; at 400 px wide the server's small
	 * form must scale it, to 100 by 75.
	 */
	private static void picture(File file) throws IOException {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	/** Picks 拍照 (ok) or 相册 (cancle) and answers the camera or gallery, then the crop. */
	private static void changeFace(NewMeActivity me, boolean camera) throws IOException {
		// Cleared so the wait at the end sees only the toast from this upload.
		ShadowToast.reset();
		me.findViewById(R.id.layout_face).performClick();
		// ok is the camera choice and cancle the gallery one.
		TestApp.dialog(R.id.msg, "上传头像").findViewById(camera ? R.id.ok : R.id.cancle).performClick();
		Intent ask = shadowOf(me).getNextStartedActivityForResult().intent;
		Intent answer = null;
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.getAction());
			// The app names where the camera should save, so the test writes the file there and
			// answers with no data.
			picture(new File(((Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		} else {
			assertEquals(Intent.ACTION_PICK, ask.getAction());
			File picked = new File(F.USER_PIC_LOCAL, "picked.jpg");
			picture(picked);
			// The gallery answers with the picked file's URI as data.
			answer = new Intent().setData(Uri.fromFile(picked));
		}
		shadowOf(me).receiveResult(ask, Activity.RESULT_OK, answer);
		Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Plays the cropper by copying the crop's input file to the output the app asked for, so
		// the cropped file is the picture itself.
		Files.copy(new File(crop.getData().getPath()).toPath(),
				new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, null);
		// The result shows as a toast, so the test waits for one instead of assuming when the
		// upload ends.
		TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void galleryAndCameraUploadTheCroppedFaceAndAFailureFallsBack() throws Exception {
		// Port 0 lets the system pick a free port, read back through port().
		AppServer server = new AppServer(0);
		F.SERVER = "http://127.0.0.1:" + server.port();
		F.user = new UserDo();
		F.user.setUid(5);
		// Built on its own, with F.user set above as the current user.
		NewMeActivity me = Robolectric.buildActivity(NewMeActivity.class).setup().get();
		// Gallery first, then camera, on the same page and server.
		for (boolean camera : new boolean[] { false, true }) {
			changeFace(me, camera);
			assertEquals("上传成功！审核中", ShadowToast.getTextOfLatestToast());
			// The picture served back is the one sent: user 6 asks 5, and 6's list holds 5's face.
			HttpUtil.request(F.SERVER + "/ask?uid=6&tuid=5&phone=1", null);
			// Only 6 asked, so 5's line has state 3, and its third tab-separated field is 5's
			// latest face URL; trim drops the trailing newline.
			String face = HttpUtil.request(F.SERVER + "/links?uid=6", null).trim().split("\t")[2];
			byte[] sent = Files.readAllBytes(new File(F.user.getFaceLocal()).toPath());
			assertArrayEquals(sent, new URL(face).openStream().readAllBytes());
			// Asking for the _s name gives the server's reduced copy, 100 px wide here.
			BufferedImage small = ImageIO.read(new ByteArrayInputStream(new URL(face.replace(".jpg", "_s.jpg")).openStream().readAllBytes()));
			assertTrue(small.getWidth() <= 100);
		}
		// A cancelled camera starts no crop of the last photo.
		me.findViewById(R.id.layout_face).performClick();
		TestApp.dialog(R.id.msg, "上传头像").findViewById(R.id.ok).performClick();
		shadowOf(me).receiveResult(shadowOf(me).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(me).getNextStartedActivityForResult());
		// Kept to show that the failed upload below leaves the user's face as it was.
		String lastFace = F.user.getFaceLocal();
		// With the server stopped the next upload cannot connect and ends in the failure toast.
		server.stop();
		changeFace(me, false);
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertEquals(lastFace, F.user.getFaceLocal());
	}
}
