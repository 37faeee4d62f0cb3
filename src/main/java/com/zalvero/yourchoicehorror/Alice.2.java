package com.zalvero.yourchoicehorror;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class Alice extends AppCompatActivity implements RewardedVideoAdListener{
private FirebaseAnalytics mFirebaseAnalytics;
private RewardedVideoAd mRewardedVideoAd;
private Button mShowVideoButton;
String strBookmark = "firstChoice";
String strCurrentVolume;
String strBookTitle;
String strNavOpen;
Document rewards_doc;
Document volume_info_doc;
boolean bBegin;
int iNormalGap;
int iLowGap;
int iInterstitialMinGap;
int iTotalReadCounter;
int iPlayCounter;
int iAdBank;
int iTotalRestarts_1;
int iTotalRestarts_2;
int iInitialAdBank;
boolean showAdMobAds;
boolean destroy_ads;
boolean bAddAllowance;
boolean firstOpening;
boolean bOnline;
boolean bShowAdPrompt;
boolean bGrandfatherBehavior;
boolean bNotifyForBooster;
boolean bShowBooster;
int iVideoType;
int iChoicesSinceBack;
int base_allowance_coin_value;
int base_allowance_luck_value;
int base_spread_word_coin_value;
int base_spread_word_luck_value;
int base_cost_last_choice;
int textColor;
float fontSizeLarge;
float fontSize;

public void OpenVideoReward(View view){
    OpenVideoReward();
}


public void OpenVideoReward(){
    OpenStore("");
}

public void OpenStore(String msg){
    LinearLayout layStore = (LinearLayout) findViewById(R.id.layStore);
    TextView store_msg = (TextView) findViewById(R.id.store_msg);
    store_msg.setText(msg);
    // Every panel is hidden first, so the store is the only one visible.
    closeAllUI();
    strNavOpen = "upgrade";

    //Updates luck
    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    TextView luck = (TextView) findViewById(R.id.txtTotalProfileLuck);
    String prefix = " ";
    luck.setText(prefix + settings.getInt("luck", 0));

    // The message line is made visible only for a non-empty message.
    if (!msg.equalsIgnoreCase("")){
        store_msg.setVisibility(View.VISIBLE);
    }

    layStore.setVisibility(View.VISIBLE);

    // Scrolling to the top keeps the newly opened panel from appearing at the old scroll offset.
    ScrollView scrollview = (ScrollView) findViewById(R.id.scrollView1);
    scrollview.scrollTo(0, 0);
}

public void OpenBoosterScreen(){
    Intent intent = new Intent(Alice.this, BoosterScreen.class);
    Alice.this.startActivity(intent);
}

public void openButtonCommand(String strTag){
    //Load in main library
    if (strTag.equalsIgnoreCase("main_library")) {
        OpenMainLibrary();
    }else if (strTag.equalsIgnoreCase("clear_restarts")) {
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        // This covers volumes ch1 to ch49. The upper bound is exclusive, so raise it if a volume
        // numbered 50 or higher is added.
        for (int i = 1; i < 50; i++) {
            settings.edit().putInt("ch" + i + "NobleMan_restarts", 0).apply();
            settings.edit().putBoolean("ch" + i + "NobleMan_count_restarts", false).apply();
        }
        SimpleAlertNotification("Cleared your resets","OK, you reset all your resets. Now you can go for those 'high-score-with-out-ever-going-back' achievements!", "tiny_icon");
    }
}

public void OpenMainLibrary(View view){
    OpenMainLibrary();
}

public void OpenMainLibrary(){
    //Load in main library
    Intent intent = new Intent(Alice.this, MainActivity.class);
    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    // The last universe is saved before leaving, so the main library knows where the player came
    // from.
    settings.edit().putString("lastUniverse", "main_library").apply();
    Alice.this.startActivity(intent);
}

public void OpenLibrary(){

    ActionBar actionbar = getSupportActionBar();
    actionbar.show();

    LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);

    // The action bar is shown again because reading may have left it hidden.
    closeAllUI();

    actionbar.setTitle(strBookTitle);
    strNavOpen = "library";

    AdjustLibraryImages();

    SetHighScores();

    layLibrary.setVisibility(View.VISIBLE);

    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    boolean bBook2_unlocked = settings.getBoolean("book_2", false);

    if (bBook2_unlocked){
        LinearLayout book2Chapters = (LinearLayout) findViewById(R.id.book2ChapterContainer);
    }

    ScrollView scrollview = (ScrollView) findViewById(R.id.scrollView1);
    scrollview.scrollTo(0, 0);

}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    
    LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
    ActionBar actionbar = getSupportActionBar();
    boolean eventConsumed = false;
    switch (item.getItemId()) {
    case R.id.action_library:
        // Until the first book has opened, the library toggle and start-over menu items do nothing
        // but still report the event as consumed.
        if (!firstOpening) {
            if (strNavOpen == "library") {
                // This item toggles between views. From the library it goes back to reading; from
                // anywhere else it opens the library.
                ActionBarLibraryButton();
                openReading();
            } else {
                ActionBarResumeButton();
                OpenLibrary();
            }
        }
        eventConsumed = true;
        break;
    case R.id.action_profile:
        OpenProfile();
        eventConsumed = true;
        break;
    case R.id.action_store:
        OpenStoreScreen();
        eventConsumed = true;
        break;
    case R.id.action_booster:
        SimpleAlertNotification("No Boosting", "There is no Boosting in this gamebook.", "tiny_icon");
        eventConsumed = true;
        break;
    case R.id.action_restore_purchases:
        PromptToResorePurchases();
        eventConsumed = true;
        break;
    case R.id.action_upgrade:
        OpenPromoScreen();
        eventConsumed = true;
        break;
    case R.id.action_start_over:
        if (!firstOpening) {
            OpenStartOverScreen();
        }
        eventConsumed = true;
        break;
    case R.id.action_settings:
        OpenSettings();
        eventConsumed = true;
        break;
    case R.id.action_about:
        String url = "http://www.studio.example/about/";
        openHyperlink(url);
        eventConsumed = true;
        break;
    case R.id.action_contact_us:
        ContactUs();
        eventConsumed = true;
        break;
    case R.id.action_subscribe:
        SubscribeMail();
        eventConsumed = true;
        break;
    case R.id.action_facebook:
        url = "http://studio.example/contact";
        openHyperlink(url);
        eventConsumed = true;
        break;
    default:
        return super.onOptionsItemSelected(item);

    }
    return eventConsumed;
}

public void openProfileButton(View v) {
    StartSoundEffect("button");
    OpenProfile();
}

public void OpenCloudBackup (View v){
    StartSoundEffect("button");
    OpenCloudBackup();
}


public void OpenSettings(View v) {
    StartSoundEffect("button");
    OpenSettings();
}

public void SubscribeMail(){

    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
    builder.setType("message/rfc822");

    builder.addEmailTo("subscribe@studio.example");

    builder.setSubject("Subscribe to Sample Studio");
    builder.setText("Please add me to the Sample Studio mailing list so I can recieve notifications as new books come out.");
    builder.startChooser();

    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    // The subscribed flag is stored as soon as the chooser opens, whether or not a mail is sent.
    settings.edit().putBoolean("bSubscribed", true).apply();
}

public void ContactUs(){
    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
    builder.setType("message/rfc822");
    builder.addEmailTo("contact@studio.example");
    builder.startChooser();
}



public void openReading(){
    closeAllUI();

    LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);
    LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
    LinearLayout layStory = (LinearLayout) findViewById(R.id.layStoryContent);

    // Back and menu handling depend on this value being exactly "reading".
    strNavOpen = "reading";


    layStats.setVisibility(View.VISIBLE);
    txtChange.setVisibility(View.VISIBLE);
    layStory.setVisibility(View.VISIBLE);
    // This rebuilds the options menu for the reading view.
    supportInvalidateOptionsMenu();
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Returning true keeps the options menu displayable after supportInvalidateOptionsMenu.
    return true;
}
public void closeStore(View v){
    openReading();
}

public void closeAllUI(){
    LinearLayout layStats = (LinearLayout) findViewById(R.id.layStats);
    LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
    LinearLayout layStory = (LinearLayout) findViewById(R.id.layStoryContent);
    LinearLayout layScoreboard = (LinearLayout) findViewById(R.id.layScoreBoard);
    LinearLayout layLibrary = (LinearLayout) findViewById(R.id.layLibrary);
    LinearLayout layStore = (LinearLayout) findViewById(R.id.layStore);
    TextView txtStory_name = (TextView) findViewById(R.id.txtStatHighScore);

    layStats.setVisibility(View.GONE);
    txtChange.setVisibility(View.GONE);
    layStory.setVisibility(View.GONE);
    layScoreboard.setVisibility(View.GONE);
    layLibrary.setVisibility(View.GONE);
    txtStory_name.setVisibility(View.GONE);
    layStore.setVisibility(View.GONE);
    }


public void setLightBackground(){
    LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
    txtChange.setBackgroundColor(Color.BLACK);
}

public int getLibraryImageDimension(){

   Display display = getWindowManager().getDefaultDisplay();
    double screen_width = display.getWidth();
    double max_image_width = screen_width*.4;

    int rotation = getResources().getConfiguration().orientation;
    // A value of 1 is Configuration.ORIENTATION_PORTRAIT. At a width of 1080, portrait gives 432
    // px (40%). At a width of 1920, landscape gives 480 px (25%).
    if (rotation == 1){
        max_image_width = screen_width*.4;
    }else{
        max_image_width = screen_width*.25;
    }

    return (int) Math.round(max_image_width);
}

public void setSizesFromScreen(){
    fontSizeLarge = 26;
    fontSize = 22;
}

private void setFullscreen(boolean fullscreen) {
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    if (fullscreen) {
        // Only the fullscreen bit is set or cleared; all other window flags are kept.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    } else {
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    getWindow().setAttributes(attrs);
}

public void onPause() {
    super.onPause();
    // The rewarded video ad is paused and resumed together with the activity.
    mRewardedVideoAd.pause(this);

}


@Override
protected void onResume() {
    super.onResume();

    UpdateScoreboard();

    mRewardedVideoAd.resume(this);
    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    //If you skipped the rewarded video before it loaded...
    if (!mRewardedVideoAd.isLoaded()){
        mShowVideoButton.setText("Loading Video...");
        loadRewardedVideoAd();
    }

    //If you forced stop the module for starting over and decided not to
    String onResumeResponse = settings.getString("onResumeResponse", "cancel");
    // These three responses are counted as a restart before the dispatch below. This happens even
    // if the checkpoint or last-choice branch then declines with an alert.
    if (onResumeResponse.equalsIgnoreCase("start_over") ||onResumeResponse.equalsIgnoreCase("load_last_checkpoint") ||  onResumeResponse.equalsIgnoreCase("LastChoice")){
        //But it still counts as a lost life and restart...
        int temp = settings.getInt(strCurrentVolume + "_restarts", 0);
        temp++;
        settings.edit().putInt(strCurrentVolume + "_restarts", temp).apply();

        // Only books 1 and 2 have a running total. For any other value, only the per-volume
        // counter above is raised.
        if (ReturnCurrentBook() == 1){
            iTotalRestarts_1++;
            settings.edit().putInt("iTotalRestarts_1_Alice", iTotalRestarts_1).apply();
        }else if (ReturnCurrentBook() == 2){
            iTotalRestarts_2++;
            settings.edit().putInt("iTotalRestarts_2_Alice", iTotalRestarts_2).apply();
        }
    }

    if (onResumeResponse.equalsIgnoreCase("start_over")){
        startOver("start_over_current_volume");
    }else if (onResumeResponse.equalsIgnoreCase("premium")){
        // destroy_ads is set before RemoveAds. That way, later offline checks skip the ad-free
        // notice too.
        destroy_ads = true;
        RemoveAds();
        ConvertCoinsToLuck();
        SimpleAlertNotification("Thank you!", "You have upgraded to Premium! Press OK if you're AWESOME.", "simple_icon");
    }else if (onResumeResponse.equalsIgnoreCase("library")){
        OpenLibrary();
    }else if (onResumeResponse.equalsIgnoreCase("update_stats")) {
        LoadAllStatsIntoMemory("");
        ChangeStatDisplay();
    }else if (onResumeResponse.equalsIgnoreCase("update_section")){
       LoadAllStatsIntoMemory("");
        StartGame();
    }else if (onResumeResponse.equalsIgnoreCase("load_last_checkpoint")){
        // "none" is the default meaning no checkpoint has been saved for this volume.
        String checkpoint = settings.getString("CPsavedBookmarkAlice" + strCurrentVolume, "none");
        if (!checkpoint.equalsIgnoreCase("none")) {
            startOver("loadCheckPoint");
        }else{
            SimpleAlertNotification("No checkpoint", "You haven't reached a checkpoint for this volume yet.", "tiny_icon");
        }
    }else if (onResumeResponse.equalsIgnoreCase("video_store")){
        // This video type marks the video as opened from the store.
        iVideoType = 1;
        mShowVideoButton.setVisibility(View.VISIBLE);
        OpenStore("");
    }else if (onResumeResponse.equalsIgnoreCase("spread_word")){
        EditCoins(base_spread_word_coin_value, true);
        EditLuck(base_spread_word_luck_value, true);
        SimpleAlertNotification("Thanks!", "We appreciate you promising to help us. As a token of our thanks, here are " + base_spread_word_coin_value + " coins and " + base_spread_word_luck_value +" luck.", "tiny_icon");
    }else if (onResumeResponse.equalsIgnoreCase("GoToLibrary")){
        OpenLibrary();
    }else if(onResumeResponse.equalsIgnoreCase("LastChoice")){
        //Going back one choice reuses startOver with the saved last-choice bookmark
       String checkpoint = settings.getString("LastChoicesavedBookmarkAlice" + strCurrentVolume, "none");
        if (!checkpoint.equalsIgnoreCase("none")) {
            // Going back is allowed once per choice made. iChoicesSinceBack is zeroed and stored
            // before startOver, so a second back in a row hits the alert below.
            if (iChoicesSinceBack > 0) {
                bBegin = true;
                iChoicesSinceBack = 0;
                settings.edit().putInt("iChoicesSinceBack", iChoicesSinceBack).apply();
                startOver("LastChoice");
                // The luck edit runs only when startOver was actually reached. The "none" and
                // zero-choices paths leave luck untouched.
                EditLuck(base_cost_last_choice, false);
            }else{
                SimpleAlertNotification("No last choice", "You can only back up one choice at a time. Consider using a checkpoint or restarting.", "tiny_icon");
            }
        }else{
            SimpleAlertNotification("No last choice", "You haven't reached a choice to go back to yet in this volume.", "tiny_icon");
        }
    }

    // This check is outside the else-if chain, but no response can match both, so it runs alone.
    if (onResumeResponse.equalsIgnoreCase("settings_change")){
        SetSettings();
    }

    settings.edit().putString("onResumeResponse", "cancel").apply();
}



public void SetSettings(){
    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    boolean bFull = settings.getBoolean("bFullScreen", true);
    if (bFull){
        setFullscreen(true);
    }else{
        setFullscreen(false);
    }

    String strTheme =  settings.getString("strTheme", "black");

    if (strTheme.equalsIgnoreCase("black"))
    {
        SetBlackTheme();
    }else{
        SetWhiteTheme();
    }
}

public void SetWhiteTheme(){
    LinearLayout root = (LinearLayout) findViewById(R.id.root);
    root.setBackgroundColor(getResources().getColor(android.R.color.white));

    LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
    txtChange.setBackgroundColor(getResources().getColor(android.R.color.white));

    LinearLayout layStats = (LinearLayout) findViewById(R.id.linearLayout1);
    layStats.setBackgroundColor(getResources().getColor(android.R.color.white));

    textColor = Color.BLACK;

    //Change color of text
    //change subcontrols:
    LinearLayout layStatsLayout = (LinearLayout) findViewById(R.id.layStats);
    layStatsLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
    // Only direct TextView children of layStats are recoloured. Nested views keep their colour.
    for (int i =0; i < layStatsLayout.getChildCount(); i++){

        View v = layStatsLayout.getChildAt(i);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(textColor);
        }
    }

    // Changing the theme re-renders the current section through StartGame.
    StartGame();
}

    public void SetBlackTheme(){
        LinearLayout root = (LinearLayout) findViewById(R.id.root);
        root.setBackgroundColor(getResources().getColor(android.R.color.black));

        LinearLayout txtChange = (LinearLayout) findViewById(R.id.txtChange);
        txtChange.setBackgroundColor(getResources().getColor(android.R.color.black));

        LinearLayout layStats = (LinearLayout) findViewById(R.id.linearLayout1);
        layStats.setBackgroundColor(getResources().getColor(android.R.color.black));

        textColor = Color.WHITE;

        //Change color of text
        //change subcontrols:
        LinearLayout layStatsLayout = (LinearLayout) findViewById(R.id.layStats);
        layStatsLayout.setBackgroundColor(getResources().getColor(android.R.color.black));
        for (int i = 0; i < layStatsLayout.getChildCount(); i++) {
            View v = layStatsLayout.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(textColor);
            }
        }

        StartGame();
    }

public void onBackPressed()
{
    // strNavOpen is never null here. Every onCreate path reaches StartGame, and StartGame sets it
    // to "reading" through openReading.
    if (strNavOpen.equalsIgnoreCase("reading")) {
        OpenLibrary();
        ActionBarResumeButton();
    }else{
        super.onBackPressed();
    }
}

@Override
protected void onStart() {
    super.onStart();
   }

@Override
protected void onStop() {
    super.onStop();
}

public void LookupReward(String id) {
    NodeList nodelist = rewards_doc.getElementsByTagName(id);
    ParseRewardsXML(nodelist);
}

public void LookupVolumeInfo(String id){
    // The volume-info XML is reopened on every lookup, not only the copy loaded in onCreate.
    openXMLVolumeInfo();
    NodeList nodelist = volume_info_doc.getElementsByTagName(id);
    ParseVolumeInfoXML(nodelist);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.alice);

    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

    // The SDK must be initialised before the rewarded-video instance is fetched below.
    MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    mShowVideoButton = (Button) findViewById(R.id.watch_video);
    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    mRewardedVideoAd.setRewardedVideoAdListener(this);

    if (!mRewardedVideoAd.isLoaded()){
        mShowVideoButton.setText("Loading Video...");
        // The button stays disabled until a video is loaded, so it cannot be pressed mid-load.
        mShowVideoButton.setEnabled(false);
        loadRewardedVideoAd();
    }

    //Updates luck
    TextView luck = (TextView) findViewById(R.id.txtTotalProfileLuck);
    String prefix = " ";
    luck.setText(prefix + settings.getInt("luck", 0));


    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    boolean bFull = settings.getBoolean("bFullScreen", true);
    if (bFull){
        setFullscreen(true);
    }else{
        setFullscreen(false);
    }

    // This counter rises on every onCreate. From the third creation on, the lower interstitial gap
    // is used.
    iPlayCounter = settings.getInt("PlayCounter", 0);
    iPlayCounter++;
    settings.edit().putInt("PlayCounter", iPlayCounter).apply();

    if (iPlayCounter > 2){
        iInterstitialMinGap = iLowGap;
    }else{
        iInterstitialMinGap = iNormalGap;
    }

    iTotalReadCounter = settings.getInt("iTotalReadCounter", 0);

    // iInitialAdBank is the value used only when nothing has been stored yet.
    iAdBank = settings.getInt("iAdBank", iInitialAdBank);

    // The allowance is granted once. The stored flag defaults to true and is set to false right
    // after the grant.
    if (settings.getBoolean("bAddAllowance", true)){
        bAddAllowance = true;
        EditCoins(base_allowance_coin_value, true);
        EditLuck(base_allowance_luck_value, true);
        settings.edit().putBoolean("bAddAllowance", false).apply();
    }


    NotificationManager manager;
    manager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // This clears notification ids 1 to 5 from the tray when the activity is created.
    manager.cancel(1);
    manager.cancel(2);
    manager.cancel(3);
    manager.cancel(4);
    manager.cancel(5);

    setSizesFromScreen();

    getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.tiny_icon));

    bShowAdPrompt = settings.getBoolean("bShowAdPrompt",true);
    bNotifyForBooster = settings.getBoolean("bNotifyForBooster",true);
    bShowBooster = settings.getBoolean("bShowBooster",false);
    firstOpening = settings.getBoolean("firstOpeningAlice",true);

    // Both branches end in StartGame. SetWhiteTheme calls it itself, so the section is rendered
    // exactly once here.
    if (firstOpening){
        OpenFirstBookNewPlayer();
    }else{
        String strTheme =  settings.getString("strTheme", "black");
        if (strTheme.equalsIgnoreCase("black"))
        {
            StartGame();
        }else{
            SetWhiteTheme();
        }

    }

    bGrandfatherBehavior = settings.getBoolean("bGrandfathered", false);

    // rewards_doc is loaded here, and LookupReward depends on it. LookupReward must not run before
    // this point.
    openXMLRewards();
    openXMLVolumeInfo();


}


public void OpenFirstBookNewPlayer(){
    // A new player always starts at the first choice of volume ch1. The intro message is opened
    // after the game has rendered.
    strCurrentVolume = "ch1";
    strBookmark = "firstChoice";
    firstOpening = false;
    StartGame();
    OpenMsg("intro_alice");
}


public void CheckConnectionAndTakeAction() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
   if (netInfo != null && netInfo.isConnectedOrConnecting())
   {
       // Being online turns ads on only once the ad prompt has been dismissed. Going offline
       // always turns them off.
       if (!bShowAdPrompt){
           showAdMobAds = true;
       }
    } else {
        showAdMobAds = false;
        bOnline = false;


        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        // The offline notice shows once, and never after the Premium upgrade has set destroy_ads.
        boolean bShowInitiallyAdFreePromp = settings.getBoolean("bShowOfflineNotification", true);

        if (bShowInitiallyAdFreePromp && !destroy_ads) {
           SimpleAlertNotification("Playing without ads", "Playing offline prevents ads from showing. You’re like ‘Bonus!’. Yes, ads can be annoying, but they help pay the bills and if you play online with ads, we double your coin and luck rewards from achievements.\n\nWith or without ads, we hope you enjoy our gamebooks. Happy reading/playing!", "");
           settings.edit().putBoolean("bShowOfflineNotification", false).apply();
       }
    }
}

public void StartGame() {
    openReading();

    // bBegin is set before the stats load and section render that follow.
    bBegin = true;
    LoadAllStatsIntoMemory("");
    closeAllStats();
    ShowStats();
        // The XML must be opened before RenderSection reads from it.
        openXML();
    
        // Any exception while rendering is swallowed. The action-bar title and the stored volume
        // title are still updated.
        try {
            RenderSection(strBookmark);
        }catch(Exception ex){}

    ActionBar actionbar = getSupportActionBar();
    String section_title = ReturnTitleLookup(strCurrentVolume);
    actionbar.setTitle(section_title);

    SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
    // The current volume title is kept in preferences so other screens can read it.
    settings.edit().putString("currentVolumeTitle", section_title).apply();
}

}
