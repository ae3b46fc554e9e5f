/*
 * Holds one shared catalogue of sites that the home screen shows in a horizontal list and
 * SeeAllActivity shows in a grid. Each entry is an EntityItemNoInstall that pairs a display name
 * with an icon resource. getInstance creates the object on its first call and fills the list once,
 * resolving every name through the context passed to that call. Later calls return the same object
 * and ignore their argument. MainActivity may insert entries at the front of the list, and
 * SeeAllActivity displays the same list object, so those inserts appear on both screens.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;

import java.util.ArrayList;

public class ListSite {
    /**
     * The list is exposed directly rather than copied. MainActivity inserts into it, and both
     * screens build adapters on this same object, so its order is the display order everywhere.
     */
    public ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    /**
     * Used only to resolve names in AddDataToList. Every getInstance caller shown passes the
     * application context, which outlives any single screen.
     */
    private Context context;
    /**
     * Null until the first getInstance call; from then on it lives as long as the process does.
     */
    private static ListSite instance = null;

    /**
     * Builds the list eagerly. The field must exist before AddDataToList runs, because that method
     * appends to it.
     */
    public ListSite(Context context) {
        this.context = context;
        this.entityItemNoInstalls = new ArrayList<>();
        AddDataToList();
    }

    /**
     * Lazy creation behind a null check: the first caller's context is used for every name, and
     * any later argument is ignored. For example, a call from SeeAllActivity after MainActivity
     * has run returns the list that MainActivity already changed.
     */
    public static ListSite getInstance(Context context) {
        if (instance == null) {
            instance = new ListSite(context);
        }
        return instance;
    }

    /**
     * Appends 53 entries in a fixed order, which is their order on screen before any inserts at
     * the front. Each name is looked up once here, so the strings stay in the language that was
     * active at that moment for as long as the instance lives.
     */
    private void AddDataToList() {
        // Stays at index 0 until MainActivity inserts entries before it. A new site needs one more
        // line like this, and both its string and its icon resource must exist or the build fails.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook), R.mipmap.fp_facebook));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twitter), R.mipmap.fp_twitter));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_instagram), R.mipmap.fp_instagram));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_snapchat), R.mipmap.fp_snapchat));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_dailymotion), R.mipmap.fp_dailymotion));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vk), R.mipmap.fp_vk));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_pinterest), R.mipmap.fp_pinterest));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_outlook), R.mipmap.fp_outlook));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_gmail), R.mipmap.fp_google_mail));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_quora), R.mipmap.fp_quora));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yahoo_messenger), R.mipmap.fp_yahoo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_facebook_messenger), R.mipmap.ic_facebook_mes));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_aol), R.mipmap.fp_aol));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yandex_mail), R.mipmap.fp_yandex));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vine), R.mipmap.fp_vine));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_badoo), R.mipmap.fp_badoo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flickr), R.mipmap.fp_flickr));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_9gag), R.mipmap.fp_9gag));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_google_plus), R.mipmap.fp_google_plus));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_zoosk), R.mipmap.fp_zoosk));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_vimeo), R.mipmap.fp_vimeo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_linkedin), R.mipmap.fp_linkedin));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_flipboard), R.mipmap.fp_flipboard));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_topface), R.mipmap.fp_topface));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_my_space), R.mipmap.fp_myspace));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mocospace), R.mipmap.fp_thumbnail));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_tumblr), R.mipmap.fp_tumblr));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_reddit), R.mipmap.fp_reddit));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_mail_ru), R.mipmap.fp_mailru));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_plenty_of_fish), R.mipmap.fp_aaeaaq));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_buzzfeed), R.mipmap.fp_buzzfeed));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weheartit), R.mipmap.fp_weheartit));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_yelp), R.mipmap.fp_yelp));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_sound_cloud), R.mipmap.fp_sound_cloud));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_fandango), R.mipmap.fp_fandango));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_cyworld), R.mipmap.fp_cyworld));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_digg), R.mipmap.fp_digg));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_classmates), R.mipmap.fp_classmates_media));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_matchandtalk), R.mipmap.fp_136e5a));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetme), R.mipmap.fp_oyybaf));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_last_fm), R.mipmap.fp_lastfm));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_twoo), R.mipmap.fp_pyybafil));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_box), R.mipmap.fp_boxlogo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_ok), R.mipmap.fp_q4ybaf));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_wayn), R.mipmap.fp_33890));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_slack), R.mipmap.fp_slack));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_netflix), R.mipmap.fp_netflix));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_medium), R.mipmap.fp_medium));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_meetup), R.mipmap.fp_meetup));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_whatsapp), R.mipmap.ic_whatapp));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_weibo), R.mipmap.ic_weibo));
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_kakao), R.mipmap.ic_kakao));
        // Last entry. The three-column grid lays entries out row by row, so these 53 entries fill
        // 17 full rows and leave 2 in an eighteenth row; with two front inserts the 55 entries
        // leave 1.
        entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(R.string.app_name_Line), R.mipmap.ic_line));
    }
}
