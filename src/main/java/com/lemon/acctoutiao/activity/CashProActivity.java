/*
 * Shows the activity_cash_pro layout with no further logic, extending AppCompatActivity directly
 * rather than BaseActivity.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lemon.acctoutiao.R;

public class CashProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_pro);
    }
}
