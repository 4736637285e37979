/*
 * Runs DownloadManager against StandInServer and checks what each download leaves behind: a
 * picture saved under its hashed name, a failure state with no file, and an APK ad download
 * recorded in AdDatabase with an install prompt. Each test collects the listener's state codes in
 * order. It then polls until the first code arrives, idling the main looper between checks so
 * callbacks posted there can run. setUp clears FileProvider's cache and binds the manager
 * singleton to this test's application before any download starts.
 */
package app.callback;

import java.util.Map;
import java.lang.reflect.Field;
import android.support.v4.content.FileProvider;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ad.click.Md5Utils;

import com.obnero.bean.Ad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Directory the server serves under /files; it is also read directly to compare the downloaded
     * bytes.
     */
    private static final File FILES = new File("stubs/server-data/files");

    private StandInServer server;
    private Application app;
    /**
     * Every state code reported, in arrival order; the picture waits end as soon as the first one
     * is in.
     */
    private final List<Integer> states = new ArrayList<>();

    private final DownloadTaskListener listener = new DownloadTaskListener() {
        @Override
        public void onStateChanged(DownloadTask task, int state) {
            states.add(state);
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of the first app it served; each test has its own files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StandInServer.start(null, null, FILES);
        app = RuntimeEnvironment.getApplication();
        // Called once up front so the singleton is bound to this test's application before the
        // static download helpers run.
        DownloadManager.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times at 10 ms and returns quietly on timeout, so a missed state shows up as
     * a failing get(0) or assertion afterwards, not as a timeout error.
     */
    private void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void downloadPic(String url, File file) throws Exception {
        // downloadPic is static and reports through the given listener; the wait ends at the first
        // state, whichever it is.
        DownloadManager.downloadPic(url, file, listener);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !states.isEmpty();
            }
        });
    }

    @Test
    public void pictureLandsInItsHashedFile() throws Exception {
        String url = server.url() + "/files/placeholder-image.png";
        File file = DownloadFiles.getImageFile(url);
        downloadPic(url, file);

        // The target file is named by the MD5 of the full URL, and on success the first state
        // reported is 2.
        assertEquals(Md5Utils.md5(url), file.getName());
        assertEquals(2, (int) states.get(0));
        assertArrayEquals(Files.readAllBytes(new File(FILES, "placeholder-image.png").toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedUrlReportsFailed() throws Exception {
        String url = server.url() + "/files/missing.png";
        File file = DownloadFiles.getImageFile(url);
        downloadPic(url, file);

        // For a path the server does not have, the first state is 3 and nothing is left at the
        // hashed path.
        assertEquals(3, (int) states.get(0));
        assertFalse(file.exists());
    }

    @Test
    public void apkDownloadIsRecordedWithItsState() throws Exception {
        Ad ad = new Ad();
        ad.setClickUrl(server.url() + "/files/placeholder-app.apk");
        ad.setPackageName("com.example.game");
        ad.setAppName("Game");
        ad.setTracks(new ArrayList<>());
        final ApkDownloadListener apkListener = new ApkDownloadListener(app, ad, 3);
        DownloadManager.getInstance(app).startAdDownload(ad, apkListener);
        // Waits until the listener's record moves off state 1.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apkListener.record.state != 1;
            }
        });

        // A finished APK leaves exactly one record keyed by package name, with a file that exists,
        // and starts an install activity with the APK MIME type.
        List<DownloadRecord> records = AdDatabase.getInstance(app).getRecords();
        assertEquals(1, records.size());
        assertEquals("com.example.game", records.get(0).packageName);
        assertTrue(new File(records.get(0).filePath).exists());
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

        // After setting state 4 for the package, its record no longer appears in getRecords.
        AdDatabase.getInstance(app).updateState("com.example.game", 4);
        assertTrue(AdDatabase.getInstance(app).getRecords().isEmpty());
    }
}
