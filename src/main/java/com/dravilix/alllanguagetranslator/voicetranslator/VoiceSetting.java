/*
 * Lets the user set the speech pitch and speed with two seek bars and store them in SharedPref.
 * The bars start from the stored positions. Apply stores the bars' current positions, and Default
 * stores and shows position 100 for both. Moving a bar only updates its label, so a change that is
 * not applied is lost when the screen closes.
 */
package com.dravilix.alllanguagetranslator.voicetranslator;

import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.sharedPreference.SharedPref;

/**
 * Pitch and speed of the spoken translation. A seek bar position p stands for the value p / 100,
 * so position 100 is the default 1.0.
 */
public class VoiceSetting extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Position used when nothing is stored yet and by the Default button: 100 / 100f = 1.0 for
     * both pitch and speed.
     */
    private static final int DEFAULT_POS = 100;
    private Toolbar mToolBar;
    private SeekBar seekBarPitch, seekBarSpeed;
    private TextView tvPitchValue, tvSpeedValue;
    private Button btnApply, btnDefault;

    private void findViewsByIds() {
        mToolBar = findViewById(R.id.toolbar_vs_id);
        seekBarPitch = findViewById(R.id.seek_bar_pitch);
        seekBarSpeed = findViewById(R.id.seek_bar_speed);
        tvPitchValue = findViewById(R.id.tv_pitch_value_id);
        tvSpeedValue = findViewById(R.id.tv_speed_value_id);
        btnApply = findViewById(R.id.btn_apply_set_id);
        btnDefault = findViewById(R.id.btn_apply_default_id);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_voice_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews uses these views and mContext, so they are set here before it runs.
        findViewsByIds();
        mContext = VoiceSetting.this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(null);
        mToolBar.setTitle(R.string.voice_setting);
        mToolBar.setNavigationIcon(R.drawable.ic_back);
        mToolBar.setNavigationOnClickListener(view -> onBackPressed());

        seekBarPitch.setOnSeekBarChangeListener(this);
        seekBarSpeed.setOnSeekBarChangeListener(this);
        // Reads the positions (PITCH_POS, SPEED_POS) rather than the float values, so a bar lands
        // exactly where it was left. For example, a stored 150 puts the bar at 150 and its label
        // at "1.5".
        showPositions(SharedPref.getInstance(mContext).getIntPref(SharedPref.PITCH_POS, DEFAULT_POS),
                SharedPref.getInstance(mContext).getIntPref(SharedPref.SPEED_POS, DEFAULT_POS));

        // Only Apply and Default write preferences; dragging a bar alone stores nothing.
        btnApply.setOnClickListener(v -> savePositions(seekBarPitch.getProgress(), seekBarSpeed.getProgress()));
        btnDefault.setOnClickListener(v -> {
            // Default has to update the bars too, because savePositions only writes preferences
            // and leaves the screen unchanged.
            savePositions(DEFAULT_POS, DEFAULT_POS);
            showPositions(DEFAULT_POS, DEFAULT_POS);
        });
    }

    /**
     * setProgress also fires onProgressChanged, which sets the same label again; the explicit
     * setText also covers a progress equal to the current one, which fires no callback.
     */
    private void showPositions(int pitchPos, int speedPos) {
        seekBarPitch.setProgress(pitchPos);
        seekBarSpeed.setProgress(speedPos);
        tvPitchValue.setText(String.valueOf(pitchPos / 100f));
        tvSpeedValue.setText(String.valueOf(speedPos / 100f));
    }

    /**
     * Writes each setting twice: as the float value the speech code reads (VOICE_PITCH,
     * VOICE_SPEED) and as the raw bar position this screen reads back. For example, pitch 150 and
     * speed 50 store 1.5, 0.5, 150 and 50.
     */
    private void savePositions(int pitchPos, int speedPos) {
        SharedPref.getInstance(mContext).savePref(SharedPref.VOICE_PITCH, pitchPos / 100f);
        SharedPref.getInstance(mContext).savePref(SharedPref.VOICE_SPEED, speedPos / 100f);
        SharedPref.getInstance(mContext).savePref(SharedPref.PITCH_POS, pitchPos);
        SharedPref.getInstance(mContext).savePref(SharedPref.SPEED_POS, speedPos);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than the pitch bar is treated as the speed bar; the label shows progress /
        // 100f, for example 50 gives "0.5".
        TextView value = seekBar == seekBarPitch ? tvPitchValue : tvSpeedValue;
        value.setText(String.valueOf(progress / 100f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
