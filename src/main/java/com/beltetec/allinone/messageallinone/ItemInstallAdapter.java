/*
 * Binds a list of EntityInstallInfo records to RecyclerView rows showing the app icon, name,
 * last-open text and open count. Tapping a row starts BeautyActivity with type 0 and the package
 * name, so an interstitial ad runs before the app launches. The same tap records the open in
 * DBHelper with a fresh timestamp and the count plus one. The context and DBHelper are taken from
 * the parent view in onCreateViewHolder and used by every click handler.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {


    /**
     * The list is held as given and read directly by getItemCount and onBindViewHolder.
     */
    private List<EntityInstallInfo> installInfos;
    private Context context;
    private DBHelper dbHelper;


    /**
     * Looks up the row's views once, so binding only has to set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //Thới gian lần cuối mở app
        public TextView tvLastOpen;
        //Tổng số lần mở app
        public TextView tvTimeOpen;
        //name app
        public TextView tvName;
        //Ivlogo
        public ImageView ivLogo;
        //hcn
        public LinearLayout layoutTotal;

        public MyViewHolder(View view) {
            super(view);
            tvLastOpen = (TextView) view.findViewById(R.id.item_install_last_open);
            tvTimeOpen = (TextView) view.findViewById(R.id.item_install_time);
            tvName = (TextView) view.findViewById(R.id.install_tv_name);
            ivLogo = (ImageView) view.findViewById(R.id.install_iv_logo);
            layoutTotal = (LinearLayout) view.findViewById(R.id.install_layout_total);

        }
    }


    public ItemInstallAdapter(List<EntityInstallInfo> installInfos) {
        this.installInfos = installInfos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_install, parent, false);
        // context and dbHelper are replaced each time a holder is created, and click handlers use
        // the latest ones. Holders are always created before binding, so the fields are set by the
        // time a row can be tapped.
        context = parent.getContext();
        dbHelper = new DBHelper(context);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // info is final so the click listener can capture it. The listener is replaced on every
        // rebind, so a recycled row always acts on its current item.
        final EntityInstallInfo info = installInfos.get(position);
        holder.tvLastOpen.setText(info.getDateOpen());
        holder.tvTimeOpen.setText(info.getTimeOpen());
        holder.tvName.setText(info.getAppName());
        holder.ivLogo.setImageDrawable(info.getImage());
        holder.layoutTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, BeautyActivity.class);
                it.putExtra("type", 0);
                it.putExtra("package", info.getPackageName());
                context.startActivity(it);
                // The count written is the bound info's plus one; UpdateDb keeps info in step with
                // what it stores and refreshes the rows.
                UpdateDb(info);

            }
        });
    }

    @Override
    public int getItemCount() {
        return installInfos.size();
    }

    /**
     * Starts the package's launcher activity only when getLaunchIntentForPackage finds one;
     * otherwise it does nothing.
     */
    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        }
    }

    //update db;
    private void UpdateDb(EntityInstallInfo info){
        //get current day
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd : HH-mm");
        // Uses the device's default time zone, giving year-month-day, a spaced colon, then hour
        // and minute joined by a hyphen. The next step's Integer.parseInt throws
        // NumberFormatException if the stored count is null or not a decimal number. A stored "5"
        // is saved as "6".
        String date = df.format(Calendar.getInstance().getTime());
        //increase time open;
        int timeOpen = Integer.parseInt(info.getTimeOpen())+1;
        info.setDateOpen(date);
        info.setTimeOpen(String.valueOf(timeOpen));
        //update
        dbHelper.UpdatePackage(info);
        notifyDataSetChanged();

    }




}
