/*
 * Shows a list of names from one string array resource and, when a row is tapped, opens
 * StreamingMp3Player with that name and the link at the same position in a second array.
 */
package com.ralteto.nihathatipogluradyosohbetleri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class NatureSoundsLimitlessActivity extends Activity {
    Context myThis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Holds the activity so the anonymous click listener below can use it as the Intent's
        // context.
        myThis=this;
        
        Resources res = getResources();  
        final String[] bolumIsimleri = res.getStringArray(R.array.bolumAdlari);  
        
        // The two arrays are matched by index, so they must have the same length and the same
        // order, or a tap opens the wrong link or runs past the end of the shorter array.
        final String[] bolumLinkleri = res.getStringArray(R.array.bolumLinkleri);

        ListView lv = (ListView) findViewById(R.id.myListView);    
                         
        lv.setAdapter(new ArrayAdapter<String>
        (getApplicationContext(), R.layout.row, R.id.label, bolumIsimleri));
        lv.refreshDrawableState();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view,
                                                    int item,
                                                    long id) {

                                    Intent in = new Intent(myThis,
                                                           StreamingMp3Player.class);

                                    // The extra keys "link" and "title" are the ones
                                    // StreamingMp3Player reads in onCreate.
                                    in.putExtra("link", bolumLinkleri[item]);
                                    in.putExtra("title", bolumIsimleri[item]);

                                    startActivity(in);
                                    
                            }
                    });  
    }
}
