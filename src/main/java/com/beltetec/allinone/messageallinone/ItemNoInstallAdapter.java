/*
 * Shows a list of sites and apps that are not installed on the device as rows of logo plus name,
 * and opens the chosen one when a row is tapped. The adapter is built with a list of entities and
 * a type flag that picks one of two row layouts for every row. On binding, the entity's name does
 * double duty: it selects the logo source and, inside the click listener, selects the action. Most
 * names open a site in FinestWebView, while a few are sent to openStore, which tries the store app
 * first and falls back to the web store page. Binding depends on the Context captured when the
 * first holder is created.
 */
package com.beltetec.allinone.messageallinone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.List;

/**
 * Rows never vary in kind within one adapter: the layout depends only on the constructor's type,
 * and the viewType argument is not consulted.
 */
public class ItemNoInstallAdapter extends RecyclerView.Adapter<ItemNoInstallAdapter.MyViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and used later by binding, Picasso and the click
     * handlers, so it is null until the first holder has been created.
     */
    private Context context;
    /**
     * Held by reference as passed in; positions and the item count come straight from this list.
     */
    private List<EntityItemNoInstall> sites;
    /**
     * Overwritten on every onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row.
     */
    private View itemView;
    /**
     * Layout selector: 1 means item_no_install, and any other value means item_no_install_type_0.
     */
    private int type ;
    /**
     * Remote logo loaded when the row's name matches R.string.app_name_pikachu; urlLock below
     * serves the R.string.app_name_look_android row the same way.
     */
    private String urlPika = "https://lh3.googleusercontent.com/R9Tj7J9rMNp_OdXUXDBecNg-eoe1W7TcVX16lqgPJ71_8YMuYSkO_oTTJAYAX4PTGQ=w300-rw";
    private String urlLock = "https://lh3.googleusercontent.com/l6VyeWVL6iBZtMa1wH8sws8nmn5nCkUSje7BU5wjuFW1hoW5oApS9gug3RfwIwjSiKJB=w300-rw";

    /**
     * Only stores its arguments; no Context is available yet, so nothing that needs resources can
     * happen here.
     */
    public ItemNoInstallAdapter(List<EntityItemNoInstall> sites, int type) {
        this.sites = sites;
        this.type = type;
    }

    /**
     * Looks up the three views once per inflated row so binding does not search the view tree
     * again. Both row layouts must contain all three ids, otherwise a field stays null and binding
     * fails when it touches it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgLogo = (ImageView) itemView.findViewById(R.id.item_no_instance_logo);
            tvName = (TextView) itemView.findViewById(R.id.item_no_instance_name);
            item =  (LinearLayout) itemView.findViewById(R.id.item_no_install);
        }
    }


    /**
     * Inflates with attachToRoot false so RecyclerView itself adds the row to the parent, then
     * wraps it in a holder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: an adapter built with type 1 inflates item_no_install for each row; one built
        // with 0 or 2 inflates item_no_install_type_0.
        if(type == 1){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_no_install, parent, false);
        }else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_no_install_type_0, parent, false);
        }
        // Refreshed on each creation; RecyclerView creates a holder before it binds one, so
        // context is set by the time onBindViewHolder runs.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    /**
     * Binding has three steps: choose the logo, set the name text, then install a click listener
     * that dispatches on the name. Each step reads getName, so a null name would throw at the
     * first equals call.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the anonymous listener can capture the entity bound at this moment; a
        // later rebind of the same holder installs a new listener for the new entity.
        final EntityItemNoInstall itemNoInstall = sites.get(position);

        // The logo choice is made by comparing the entity's name with string resources, not by any
        // id. A matching row loads its remote image, with the launcher icon shown while loading
        // and kept if the download fails.
        if(itemNoInstall.getName().equals(context.getString(R.string.app_name_pikachu))){
            Picasso.with(context)
                    .load(urlPika)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imgLogo);
        }else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_look_android))){
            // Same loading pattern as above with urlLock; because Picasso loads into the
            // ImageView, a new request for a reused view replaces an earlier one for it.
            Picasso.with(context)
                    .load(urlLock)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imgLogo);
        }else {
            // Views are recycled, so every branch must set the image; skipping this would leave
            // the previous row's logo showing, and a download still pending for it would land
            // later, so it is cancelled.
            Picasso.with(context).cancelRequest(holder.imgLogo);
            holder.imgLogo.setImageResource(sites.get(position).getImage());
        }
        // The same name that keys the logo and the tap action is what the user sees, so renaming a
        // string resource changes both the label and which branch matches.
        holder.tvName.setText(sites.get(position).getName());
        // setOnClickListener replaces any listener left by an earlier bind of this recycled row,
        // so a tap always acts on the entity currently shown.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap dispatch keys on the displayed name, so each entity's name must equal one of
                // these string resources exactly; every entry of ListSite has its branch here.
                // The first matching branch wins.
                if(itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook))){
                    // String resources are resolved on every tap in the current configuration, so
                    // entity names must come from the same resources for equals to match. Example:
                    // a row named with the text of R.string.app_name_gmail skips every earlier
                    // branch and opens R.string.site_google_mail in the in-app browser.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_facebook));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_twitter))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_twitter));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_instagram))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_instagram));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_snapchat))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_snapchat));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_dailymotion))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_dailymotion));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_vk))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vk));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_pinterest))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_pinterest));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_outlook))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_outlook));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_gmail))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_google_mail));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_quora))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_quora));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_yahoo_messenger))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yahoo_messenger));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_aol))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_aol));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_yandex_mail))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yandex));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_vine))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vine));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_badoo))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_badoo));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_flickr))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_flickr));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_9gag))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_9gag));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_google_plus))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_google_plus));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_zoosk))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_zoosk));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_vimeo))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vimeo));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_linkedin))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_linkedin));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_flipboard))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_flipboard));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_topface))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_topface));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_my_space))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_myspace));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_mocospace))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_mocospace));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_tumblr))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_tumblr));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_reddit))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_reddit));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_mail_ru))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_mail_ru));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_plenty_of_fish))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_pof));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_buzzfeed))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_buzzfeed));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_weheartit))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_weheartit));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_yelp))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yelp));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_sound_cloud))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_soundcloud));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_fandango))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_fandango));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_cyworld))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_cyworld));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_digg))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_digg));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_classmates))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_classmates));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_matchandtalk))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_matchandtalk));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_meetme))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_meetme));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_last_fm))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_last));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_twoo))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_twoo));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_box))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_box));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_ok))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_ok_ru));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_wayn))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_wayn));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_slack))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_slack));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_netflix))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_netflix));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_medium))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_medium));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_meetup))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_meetup));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_whatsapp))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_whatsapp));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_weibo))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_weibo));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_kakao))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_kakao));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_Line))){
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_line));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_ballbrick))){
                    // The store branches pass a fixed package id to openStore instead of reading a
                    // site string from resources.
                    openStore(context,"com.ballbriker.netvietgame");
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_block))){
                    openStore(context,"com.netvietgame.blockpluzz.free");
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_period))){
                    openStore(context,"com.net.my.calendar.ovulation");
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook_messenger))){
                    // This name reaches its own branch only if no earlier resource holds the same
                    // text, since equal strings would stop at the earlier test.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_fb_mess));
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_look_android))){
                    openStore(context,"com.protect.applock");
                }
                else if(itemNoInstall.getName().equals(context.getString(R.string.app_name_pikachu))){
                    // A name that matches none of these resources gives no branch, so tapping that
                    // row does nothing.
                    openStore(context,"com.beltetec.pikachuclassic");
                }
            }
        });
    }


    /**
     * Row count follows the list given to the constructor, so an empty list shows no rows and
     * onBindViewHolder is never called.
     */
    @Override
    public int getItemCount() {
        return sites.size();
    }

    /**
     * Static and driven only by its arguments, so it can be called without an adapter instance. It
     * returns nothing and gives the caller no sign of which route was taken.
     */
    public static void openStore(Context context, String appPackageName){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app installed: show the web store page instead
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }
}
