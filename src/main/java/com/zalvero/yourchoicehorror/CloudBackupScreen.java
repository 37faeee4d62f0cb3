/*
 * Menu screen that opens the cloud save or load screen, or closes itself, playing a click for each
 * button unless the stored volume flag is off. Each button handler calls StartSoundEffect before
 * it starts the next activity or calls finish, and every sound call reads the same preferences
 * file.
 */
package com.zalvero.yourchoicehorror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

public class CloudBackupScreen extends Activity
{
	/**
	 * Holds at most one player at a time, because StartSoundEffect releases the previous player
	 * before creating a new one.
	 */
	MediaPlayer mp_sound_effect;
	public static final String PREFS_NAME = "MyPrefsFile";
	String result = "cancel";

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.cloud_backup_screen ); //sets the correct main screen

		// The returned preferences object is not kept; StartSoundEffect fetches it again on each
		// call.
		getSharedPreferences( PREFS_NAME, 0 ); //retrieves SharedPreferences containing persistent variables

	}

	public void openSaveScreen( View view )
	{
		StartSoundEffect( "button" ); //button sound effect
		Intent intent = new Intent( this, com.zalvero.yourchoicehorror.CloudSaveScreen.class );
		startActivity( intent );
	}

	public void openLoadScreen( View view )
	{
		StartSoundEffect( "button" ); //button sound effect
		Intent intent = new Intent( this, com.zalvero.yourchoicehorror.CloudLoadScreen.class );
		startActivity( intent );
	}

	public void endActivity( View view )
	{
		StartSoundEffect( "button" ); //button sound effect
		finish();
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
					// Does nothing because the dialog is not cancelable, so pressing OK is the
					// only way to dismiss it.
					public void onClick( DialogInterface dialog , int which ) { }
				} )
				.show();
	}

	//STAND ALONE FUNCTIONS USED FOR SOUND EFFECTS
	private void StartSoundEffect( String soundName )
	{
		SharedPreferences settings = getSharedPreferences( PREFS_NAME , 0 ); //retrieves SharedPreferences containing persistent variables
		// A missing key defaults to true, so sound plays unless the volume was explicitly turned
		// off.
		if ( settings.getBoolean( "bVolumeOn" , true ) == false )
			return;

		// Releasing the earlier player first means rapid taps keep only one player alive.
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
			// Any unrecognised name falls back to the click, so "door" plays click_sound.
			mp_sound_effect = MediaPlayer.create( this , R.raw.click_sound );
		}

		mp_sound_effect.start();

		mp_sound_effect.setOnCompletionListener( new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion( MediaPlayer mp )
			{
				// Frees the player's resources once playback finishes.
				mp.release();
			}
		} );
	}
}
