/*
 * Lists the choices of an option dialog, each with an optional icon and a title coloured by
 * whether it is selected. Taps are passed to the listener with the tapped row's view and adapter
 * position.
 */
package com.lanlarel.hoot.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnItemClickListener;
import com.lanlarel.hoot.models.AlertOption;

import java.util.List;

public class DialogOptionListAdapter extends RecyclerView.Adapter<DialogOptionListAdapter.ViewHolder> {
    private Context context;
    private List<AlertOption> alertOptions;
    private IOnItemClickListener iOnItemClickListener;

    public DialogOptionListAdapter(Context context, List<AlertOption> alertOptions, IOnItemClickListener clickListener) {
        this.context = context;
        this.alertOptions = alertOptions;
        this.iOnItemClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_alert_option, parent, false);
        return new ViewHolder(itemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AlertOption alertOption = alertOptions.get(position);

        // An image id of 0 means no icon; the icon is hidden with GONE so it takes no space.
        // VISIBLE is set again in the other branch because a recycled holder may still have the
        // icon hidden.
        if (alertOption.getImage() == 0) {
            holder.alertIcon.setVisibility(View.GONE);
        } else {
            holder.alertIcon.setVisibility(View.VISIBLE);
            holder.alertIcon.setImageResource(alertOption.getImage());
        }

        holder.alertTitle.setText(alertOption.getName());
        // Selected options use colorPrimaryDark and the others use the platform's darker gray.
        holder.alertTitle.setTextColor(alertOption.isSelected() ? ActivityCompat.getColor(context, R.color.colorPrimaryDark) : ActivityCompat.getColor(context, android.R.color.darker_gray));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return alertOptions == null ? 0 : alertOptions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView alertIcon;
        TextView alertTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            alertIcon = itemView.findViewById(R.id.alert_icon);
            alertTitle = itemView.findViewById(R.id.alert_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HootUtils.disableDoubleClick(v);

                    try {
                        // The listener is called without a null check, so the constructor needs a
                        // non-null listener; only ArrayIndexOutOfBoundsException is caught here.
                        iOnItemClickListener.onRecyclerItemClick(ViewHolder.this.itemView, getAdapterPosition());
                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                    }
                }
            });
        }
    }
}
