package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.http.NextServiceFilterCallback;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilter;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterRequest;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;

import java.util.Arrays;
import java.util.List;

public class CloudLoadScreen extends Activity
{

	MediaPlayer mp_sound_effect;
	CollectionReference saveRef;
	public SharedPreferences settings;
	public static final String PREFS_NAME = "MyPrefsFile";
	String result = "cancel";

	//data fields
	FirebaseFirestore db = FirebaseFirestore.getInstance();
	String strData = "";
	Boolean bDataBaseSuccess = true;

	//bonus stuff for premium

	String[] medievalArrayVolumes = {
			"wcv1", "wcv2", "wcv3", "wcv4", "wcv5", "wcv6", "wcv7", "wcv8",
			"acv0", "acv1", "acv2", "acv3", "acv4", "acv5", "acv6", "acv7", "acv8", "acv9", "acv10",
			"rcv1", "rcv2", "rcv3", "rcv4", "rcv5", "rcv6", "rcv7", "rcv8", "rcv9", "rcv10", "rcv11", "rcv12", "rcv13", "rcv14", "rcv15", "rcv16",
			"racv1", "racv2", "racv3", "racv4", "paladins_unlocked"
	};

	/**
	 * Mobile Service Client reference
	 */
	private MobileServiceClient mClient;

	/**
	 * Mobile Service Table used to access data
	 */
	private MobileServiceTable<SavedGame> mSavedGameTable;


	/**
	 * Progress spinner to use for table operations
	 */
	private ProgressBar mProgressBar;

	/**
	 * Text Edit
	 */
	private EditText mTextUniqueName;


	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.cloud_load_screen ); //sets the correct main screen

		settings = getSharedPreferences( PREFS_NAME, 0 ); //retrieves SharedPreferences containing persistent variables
		mProgressBar = (ProgressBar) findViewById( R.id.loadingProgressBar );
		mProgressBar.setVisibility( ProgressBar.GONE );

		saveRef = db.collection( "saves" ); //our back end location

		mTextUniqueName = (EditText) findViewById( R.id.EditTextUniqueName );

	}

	public void loadFromItem( View view )
	{
		StartSoundEffect( "button" ); //button sound effect

		new AlertDialog.Builder( this )
				.setTitle( "Are you sure?" )
				.setMessage( "This will overwrite any progress you have on this device." )
				.setIcon( android.R.drawable.ic_dialog_alert )
				.setPositiveButton( android.R.string.yes , new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog , int which )
					{ AttemptToLoadData(); }
				} )
				.setNegativeButton( android.R.string.no , null )
				.show();
	}

	public void AttemptToLoadData()
	{
		if ( CheckConnection() == false )
		{
			SimpleAlertNotification( "Not Online" , "Please check your internet connection. You need to be online to save progress." );
			return;
		}

		//make sure the email address is valid
		if ( isValidEmail( mTextUniqueName.getText().toString().trim() ) == false )
		{
			SimpleAlertNotification( "Invalid email" , "Please check to make sure your email address is correct." );
			return;
		}
		else
			GetChoiceRecord();
	}

	public void GetChoiceRecord()
	{
		bDataBaseSuccess = false; //set it to false
		//always grab the first document that has this user name
		saveRef.whereEqualTo( "uniqueName" , mTextUniqueName.getText().toString().trim() ).limit(1 ).get().addOnSuccessListener( new OnSuccessListener<QuerySnapshot>()
		{
			@Override
			public void onSuccess( QuerySnapshot documentSnapshots )
			{
				bDataBaseSuccess = true;

				if ( documentSnapshots.isEmpty() )
				{
					//crap, name is not found
					bDataBaseSuccess = false;
					SimpleAlertNotification( "Load Failed" , "Sorry, we were unable to retrieve your progress. Please make sure the email address you put in is one you used to save with in the past." );
				}
				else //save it, and load!
				{
					//the query is limited to one document, so we grab it at index 0
					List<DocumentSnapshot> returnedDocs = documentSnapshots.getDocuments();

					strData = returnedDocs.get( 0 ).get( "strData" ).toString();

					//now, we want to test that this is not a new player with sneaky code or something for one that has already updated their version
					//we can look for the players unique ID value, and see if it matches.
					if ( CheckForCheat() == true )
					{
						LoadData(); //it's a legitimate and valid return, so let's load it
						SimpleAlertNotification( "Successfully Loaded Your Data!" , "You have loaded the data associated with this email address.\n\nWe recommend you restart the game now to see all updates." );
					}
					else
						SimpleAlertNotification( "Load Failed" , "Snap! Error, sorry." );
				}
			}
		} ).addOnFailureListener( new OnFailureListener()
		{
			@Override
			public void onFailure( Exception e )
			{
				SimpleAlertNotification( "Load Failed" , e.toString() );
			}
		} );
	}

	public boolean CheckForCheat()
	{
		List<String> strArrayXPlusY = Arrays.asList( strData.split( "," ) );

		boolean bSafe = true;

		for ( String s : strArrayXPlusY )
		{
			if ( s.startsWith( "z_" ) )
			{
				String[] strSplit = s.split( ":" );
				if ( settings.getInt( "iUniqueInstall" , -999 ) == Integer.parseInt( strSplit[ 1 ] ) )
					bSafe = false;
			}
		}

		return bSafe;
	}

	public void LoadData()
	{
		//first we need to split apart our strData into piece parts
		List<String> strArrayXPlusY = Arrays.asList( strData.split( "," ) );

		for ( String s : strArrayXPlusY )
		{
			//game specific
			if ( s.startsWith( "b_" ) )
			{
				String strPlusValue = s.substring( 2 );

				//bonus load for special IAPs

				//premium medieval gets all the bonuses
				if ( strPlusValue.equalsIgnoreCase( "premium_medieval" ) )
				{
					for ( String strVol : medievalArrayVolumes )
					{ settings.edit().putBoolean( "bPurchased_" + strVol, true ).apply(); }
				}


				if ( strPlusValue.equalsIgnoreCase( "premium" ) )
					settings.edit().putBoolean( "premium", true ).apply(); //premium normally does not save a value, so let's set it now. We named it with the exact word so we can call it here
				else
					settings.edit().putBoolean( strPlusValue, true ).apply();
			}
			else if ( s.startsWith( "i_" ) )
			{
				String[] strSplit = s.split( ":" );
				String strPlusValue = strSplit[ 0 ].substring( 2 ); //get rid of code
				int iValue = Integer.parseInt( strSplit[ 1 ] );

				//MAJOR THING HERE.
				//WILL NEED TO MAKE SURE THAT COINS ISN'T STORED LIKE THIS, OR ELSE WE ARE LETTING CHEATERS STICK
				//IN JUNK NUMBERS

				if ( !strPlusValue.equals( "coins" ) )
					settings.edit().putInt( strPlusValue, iValue ).apply();

			}
			else if ( s.startsWith( "s_" ) ) //strings
			{
				String[] strSplit = s.split( ":" );
				String strPlusValue = strSplit[ 0 ].substring( 2 ); //get rid of code

				settings.edit().putString( strPlusValue, strSplit[ 1 ] ).apply();

			}

		}
	}


	/**
	 * Check for valid email address.
	 */
	public static final boolean isValidEmail( CharSequence target )
	{
		if ( TextUtils.isEmpty( target ) )
		{
			return false;
		}
		else
		{
			return Patterns.EMAIL_ADDRESS.matcher( target ).matches();
		}
	}

	public void endActivity( View view )
	{
		StartSoundEffect( "button" ); //button sound effect

		finish();
	}

	public void startOverConfirm( String title_text , String message_text )
	{
		new AlertDialog.Builder( this )
				.setTitle( title_text )
				.setMessage( message_text )
				.setIcon( android.R.drawable.ic_dialog_alert )
				.setPositiveButton( android.R.string.yes , new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog , int which )
					{
						SharedPreferences settings = getSharedPreferences( PREFS_NAME , 0 ); //retrieves SharedPreferences containing persistent variables
						settings.edit().putString( "onResumeResponse" , result ).apply(); //stores typical info
						finish();
					}
				} )
				.setNegativeButton( android.R.string.no , null )
				.show();
	}


	public void SimpleAlertNotification( String title , String message )
	{
		new AlertDialog.Builder( this )
				.setTitle( title )
				.setMessage( message )
				.setIcon( R.drawable.tiny_icon )
				.setCancelable( false )
				.setPositiveButton( "OK" , new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog , int which ) { }
				} )
				.show();
	}

	/**
	 * Creates a dialog and shows it
	 *
	 * @param exception The exception to show in the dialog
	 * @param title The dialog title
	 */
	private void createAndShowDialog( Exception exception , String title ) {
		createAndShowDialog( exception.toString() , title );
	}

	/**
	 * Creates a dialog and shows it
	 *
	 * @param message The dialog message
	 * @param title The dialog title
	 */
	private void createAndShowDialog( String message , String title ) {
		AlertDialog.Builder builder = new AlertDialog.Builder( this );

		builder.setMessage( message );
		builder.setTitle( title );
		builder.create().show();
	}

	//check for wireless connection function
	public boolean CheckConnection()
	{
		//first, check to see if they are connected to the wireless
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		boolean isWifiConn = ( networkInfo != null && networkInfo.isConnectedOrConnecting() );

		if ( isWifiConn == false )
		{
			SimpleAlertNotification( "You need a connection" , "You appear to not be hooked up to wireless or have a connection to the internet at the moment. Please resolve and try again." );
			return false;
		}
		else
			return true;
	}

	/**
	 * ProgressFilter class
	 */
	private class ProgressFilter implements ServiceFilter {

		@Override
		public ListenableFuture<ServiceFilterResponse> handleRequest(ServiceFilterRequest request, NextServiceFilterCallback nextServiceFilterCallback)
		{

			runOnUiThread( new Runnable() {

				@Override
				public void run() {
					if ( mProgressBar != null ) mProgressBar.setVisibility( ProgressBar.VISIBLE );
				}
			});

			final SettableFuture<ServiceFilterResponse> resultFuture = SettableFuture.create();

			//wait for the next filter and pass its result on
			try
			{
				resultFuture.set( nextServiceFilterCallback.onNext( request ).get() );
			}
			catch ( Exception e )
			{
				resultFuture.setException( e );
			}

			dismissProgressBar();
			return resultFuture;
		}

		private void dismissProgressBar() {
			runOnUiThread( new Runnable() {

				@Override
				public void run() {
					if ( mProgressBar != null ) mProgressBar.setVisibility( ProgressBar.GONE );
				}
			});
		}
	}


	//STAND ALONE FUNCTIONS USED FOR SOUND EFFECTS
	private void StartSoundEffect( String soundName )
	{
		SharedPreferences settings = getSharedPreferences( PREFS_NAME , 0 ); //retrieves SharedPreferences containing persistent variables
		if ( settings.getBoolean( "bVolumeOn" , true ) == false )
			return;

		if ( mp_sound_effect != null )
		{
			mp_sound_effect.release();
			mp_sound_effect = null;
		}

		if ( soundName.equalsIgnoreCase( "button" ) )
		{
			mp_sound_effect = MediaPlayer.create( this , R.raw.click_sound );
		}
		else if ( soundName.equalsIgnoreCase( "achievement_small" ) )
		{
			mp_sound_effect = MediaPlayer.create( this , R.raw.achievement_small );
		}
		else if ( soundName.equalsIgnoreCase( "achievement_large" ) )
		{
			mp_sound_effect = MediaPlayer.create( this , R.raw.achievement_large );
		}
		else if ( soundName.equalsIgnoreCase( "coins" ) )
		{
			mp_sound_effect = MediaPlayer.create( this , R.raw.coins );
		}
		else //default
		{
			mp_sound_effect = MediaPlayer.create( this , R.raw.click_sound );
		}

		mp_sound_effect.start();

		mp_sound_effect.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion( MediaPlayer mp )
			{
				mp.release();
			}
		} );
	}

}
