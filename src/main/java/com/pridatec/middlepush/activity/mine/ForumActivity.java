/*
 * Hosts a forum fragment in a container under a toolbar with back, a title that opens a disclaimer
 * page, a release screen and a search screen. setListener adds a ForumFragment tagged "forum" with
 * showPublsh set to false, unless the fragment manager already holds one under that tag.
 * onViewClicked handles all four bound controls by view id.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.mclibrary.activity.WebActivity;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.ReleaseActivity;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.fragment.home.ForumFragment;
import com.pridatec.middlepush.http.HttpUtils;

/**
 * 论坛
 */
public class ForumActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivAdd;
    ImageView ivSearch;
    FrameLayout flHomeContainer;

    /**
     * This stays null when setListener finds a restored fragment and returns early.
     */
    ForumFragment forumFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum);
    }

    @Override
    public void setListener() {
        // A fragment restored by the fragment manager is kept rather than covered by a second one.
        if (getSupportFragmentManager().findFragmentByTag("forum") != null) {
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putBoolean("showPublsh",false);
        forumFragment = new ForumFragment();
        forumFragment.setArguments(bundle);
        // Commits even after state has been saved, accepting that the add may be lost if the
        // activity is later restored from earlier state.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_home_container, forumFragment, "forum").commitAllowingStateLoss();
    }

    @Override
    public void setOthers() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // The page address is fetched under the key "mianze", and the web screen opens
                // only when the callback delivers it, cast to String.
                HttpUtils.getH5Url("mianze", (Object data) -> {
                    startActivity(new Intent(this, WebActivity.class).putExtra("url", (String) data).putExtra("title", "免责声明"));
                });
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, ReleaseActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

}
