// Stand-in for the maker's base library (not served): shows the privacy policy or the user agreement.
package com.viterbi.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean agreement = PRIVACY.agreement.name().equals(intent.getStringExtra("type"));
        String document = agreement ? "用户协议" : "隐私政策";
        LinearLayout root = StandInViews.page(this);
        root.addView(StandInViews.text(this, document, 18));
        root.addView(StandInViews.text(this, "本《" + document + "》由" + intent.getStringExtra("replayCompanyName")
                + "为「" + intent.getStringExtra("replayAppName") + "」制定。\n\n"
                + intent.getStringExtra(agreement ? "app_terms" : "app_privacy"), 14));
        setContentView(root);
    }
}
