/*
 * Launches the app and checks that MainActivity's home list holds six items after layout; the text
 * print and PNG dump come only after these checks, so a failed check writes no picture.
 */
package com.brivirio.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.brivirio.and.ui.main.MainActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): App, the launcher intent, the activities it starts; prints the visible
 * texts of the screen reached and writes it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends HostTest {
    @Test
    public void launcherReachesHomeTabWithSixTiles() throws Exception {
        Activity screen = launch();
        assertEquals(MainActivity.class, screen.getClass());
        RecyclerView tiles = screen.findViewById(R.id.homeRecyclerView);
        assertNotNull(tiles);
        layout(screen);
        assertEquals(6, tiles.getAdapter().getItemCount());

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(root)) System.out.println("  " + text);
        // createBitmap throws IllegalArgumentException when the window has zero width or height,
        // so the window must be sized by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening fails if no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
