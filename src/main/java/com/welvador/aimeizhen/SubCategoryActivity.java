/*
 * Shows a screen whose title and list of strings come from the launching Intent's "title" and
 * "strlist" extras. The strings are copied into the static CONTENT array, the back button finishes
 * the activity, and MobclickAgent is told of each pause and resume.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

public class SubCategoryActivity extends Activity {
    /**
     * Static, so it is shared by every instance and keeps its contents after this activity
     * finishes.
     */
    private static String[] CONTENT;
    private Button back;
    private TextView tv_title;
    private ArrayList<String> strlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.subcategory);
        this.tv_title = (TextView) findViewById(R.id.subtitle);
        this.back = (Button) findViewById(R.id.back);
        this.tv_title.setText(getIntent().getStringExtra("title"));
        this.strlist = getIntent().getStringArrayListExtra("strlist");
        // With an empty list, CONTENT is left as it was: null, or the array from an earlier
        // launch.
        if (this.strlist.size() > 0) {
            CONTENT = new String[this.strlist.size()];
            for (int i = 0; i < CONTENT.length; i++) {
                CONTENT[i] = this.strlist.get(i);
            }
        }
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubCategoryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
