/*
 * Supplies a spinner with audio files taken from the app configuration. Selection is a flag on
 * each bean, written as a side effect of getItem and read back by getSelectedItem.
 * checkAudioFileAndDownload looks for the selected file in the controller's audio folder. It
 * records whether the file exists and starts a download when it does not.
 */
package com.lanlarel.hoot.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;

import java.io.File;
import java.util.List;

/**
 * This adapter class is use for displaying the list of audio files
 */

public class AudioSpinnerAdapter extends ArrayAdapter<AppConfigResponse.AppInfoBean.AudioFilesBean> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<AppConfigResponse.AppInfoBean.AudioFilesBean> audioFiles;
    /**
     * Written only by checkAudioFileAndDownload, so it stays false until that method has run.
     */
    private boolean isFileExist;

    public boolean isFileExist() {
        return isFileExist;
    }

    private void setFileExist(boolean fileExist) {
        isFileExist = fileExist;
    }

    public AudioSpinnerAdapter(Context context, List<AppConfigResponse.AppInfoBean.AudioFilesBean> audioFiles) {
        // No items are passed to ArrayAdapter. getCount, getItem and getView read audioFiles
        // instead.
        super(context, android.R.layout.simple_list_item_1);
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.audioFiles = audioFiles;
    }

    @Override
    public int getCount() {
        return audioFiles == null ? 0 : audioFiles.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Nullable
    @Override
    public AppConfigResponse.AppInfoBean.AudioFilesBean getItem(int position) {

        // Calling getItem(2) marks the third bean selected and clears all others. indexOf returns
        // the first element equal to the bean, so a bean equal to an earlier entry is never
        // marked.
        for (AppConfigResponse.AppInfoBean.AudioFilesBean audiosBean : audioFiles) {
            audiosBean.setSelected((this.audioFiles.indexOf(audiosBean)) == position);
        }

        return audioFiles.get(position);
    }

    public AppConfigResponse.AppInfoBean.AudioFilesBean getSelectedItem() {
        for (AppConfigResponse.AppInfoBean.AudioFilesBean audiosBean : audioFiles) {

            if (audiosBean.isSelected()) {

                return audiosBean;

            }

        }
        // Returns null when no getItem call has marked a bean yet.
        return null;
    }

    public void checkAudioFileAndDownload() {

        // The name comes from HootUtils.getAudioFileName with the "audio" prefix, the selected
        // bean's id and the "mp3" extension. It depends on a selection already made through
        // getItem.
        File audioFile = new File(HootController.getInstance().getAudioFolder(), HootUtils.getAudioFileName("audio", getSelectedItem().get_id(), "mp3"));

        // When the file is missing, the flag is set to false and the download starts. Nothing here
        // sets the flag to true once that download finishes.
        if (!audioFile.exists()) {

            setFileExist(false);

            HootUtils.showToast(context, context.getString(R.string.msg_audio_downloading));

            HootController.getInstance().downloadAudioFile(getSelectedItem());

        } else {

            setFileExist(true);

        }
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored and a fresh row is inflated on every call. An unselected row
        // therefore never inherits the highlight colour from a recycled view.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.adapter_audio, parent, false);

        View view = binding.getRoot();

        TextView tv_audio_title = view.findViewById(R.id.audio_title);

        tv_audio_title.setText(audioFiles.get(position).getFile_name());

        if (audioFiles.get(position).isSelected()) {

            tv_audio_title.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

        }

        return view;

    }
}
