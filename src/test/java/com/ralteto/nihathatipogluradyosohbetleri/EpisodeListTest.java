package com.ralteto.nihathatipogluradyosohbetleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EpisodeListTest {

    private final String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.bolumAdlari);
    private final String[] links = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.bolumLinkleri);

    /** Taps row {@code position} of the launcher's list and returns the Intent it started. */
    private Intent tapRow(int position) {
        NatureSoundsLimitlessActivity list = Robolectric.setupActivity(NatureSoundsLimitlessActivity.class);
        ListView lv = list.findViewById(R.id.myListView);
        lv.performItemClick(lv.getChildAt(position), position, lv.getItemIdAtPosition(position));
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listShowsEveryEpisodeTitle() {
        NatureSoundsLimitlessActivity list = Robolectric.setupActivity(NatureSoundsLimitlessActivity.class);
        ListView lv = list.findViewById(R.id.myListView);

        assertEquals(titles.length, lv.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) lv.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
    }

    @Test
    public void tapOpensPlayerWithThatRowsLinkAndTitle() {
        Intent in = tapRow(1);

        assertEquals(StreamingMp3Player.class.getName(), in.getComponent().getClassName());
        assertEquals(links[1], in.getStringExtra("link"));
        assertEquals(titles[1], in.getStringExtra("title"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void playerShowsEpisodeAndWhetherItIsOnTheCard() throws Exception {
        Intent in = tapRow(0);
        StreamingMp3Player player = Robolectric.buildActivity(StreamingMp3Player.class, in).setup().get();

        TextView title = player.findViewById(R.id.titleTv);
        assertEquals(titles[0], title.getText().toString());
        assertEquals(new TextView(player).getTextSize() + 3, title.getTextSize(), 0.01f);
        assertEquals(links[0], ((EditText) player.findViewById(R.id.EditTextSongURL)).getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.infoTv)).getText().toString().startsWith("Daha sonra internet olmadan"));
        assertTrue(player.findViewById(R.id.indirButton).isEnabled());
        int image = shadowOf(((ImageView) player.findViewById(R.id.playerImage)).getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.res1, R.drawable.res2, R.drawable.res3, R.drawable.res4,
                R.drawable.res5, R.drawable.res6, R.drawable.res7).contains(image));

        // The same episode with its file already on a mounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "nihat_hatipoglu_radyo");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, links[0].substring(links[0].lastIndexOf('/') + 1)).createNewFile());
        player = Robolectric.buildActivity(StreamingMp3Player.class, in).setup().get();

        assertTrue(((TextView) player.findViewById(R.id.infoTv)).getText().toString().startsWith("Dosya daha önceden indirilmiş."));
        assertFalse(((Button) player.findViewById(R.id.indirButton)).isEnabled());
        assertTrue(((EditText) player.findViewById(R.id.EditTextSongURL)).getText().toString().contains("\"nihat_hatipoglu_radyo\""));
    }
}
