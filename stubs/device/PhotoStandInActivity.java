/* Stand-in for the phone's camera and gallery apps and its document picker (not in a test host):
   answers an image capture by writing a small picture to the EXTRA_OUTPUT address, an image pick
   with a small picture file from its "gallery", a video pick (the media store's video list) with a
   small video file (a stand-in header, as the short-video recorder stand-in writes), and an audio
   document pick (OPEN_DOCUMENT for audio/*) with a small audio file (a stand-in header, no sound),
   each handed back as a file address; then it closes with RESULT_OK. */
package device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PhotoStandInActivity extends Activity {

    private static int shots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(getIntent().getAction())) {
                Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    picture(out);
                }
                setResult(RESULT_OK);
            } else {
                boolean video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(getIntent().getData());
                boolean audio = "audio/*".equals(getIntent().getType());
                File dir = new File(getCacheDir(), "gallery");
                dir.mkdirs();
                File file = new File(dir, (video ? "video-" : audio ? "audio-" : "photo-") + (++shots)
                        + (video ? ".mp4" : audio ? ".mp3" : ".jpg"));
                try (OutputStream out = new FileOutputStream(file)) {
                    if (video) {
                        out.write("GALLERY STAND-IN VIDEO ms=5000\n".getBytes(StandardCharsets.UTF_8));
                    } else if (audio) {
                        out.write("GALLERY STAND-IN AUDIO ms=5000\n".getBytes(StandardCharsets.UTF_8));
                    } else {
                        picture(out);
                    }
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[device] no photo: " + e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void picture(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120 + shots % 100, 80));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
}
