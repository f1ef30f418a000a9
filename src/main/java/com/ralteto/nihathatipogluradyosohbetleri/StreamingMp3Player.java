/*
 * Plays one audio item, named by the "link" and "title" extras, either from a copy stored earlier
 * on external storage or by streaming the URL, and can download that copy. onCreate records
 * whether the card is mounted and reads the extras, then initView wires the views, checks the
 * stored file with dosyaDurumu and creates the single MediaPlayer. Each play/pause tap runs a
 * LoadSomeStuff task: on the first play it picks the source, prepares and starts, and later taps
 * toggle pause and start. DownloadFile copies the URL to the card and shares downloadStatus with
 * onBackPressed, which uses it to cancel. Phone calls pause playback, and onDestroy unregisters
 * the call listener and releases the player.
 */
package com.ralteto.nihathatipogluradyosohbetleri;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

/**
 * The activity is itself the listener for the play button, seek bar touches, playback completion
 * and buffering progress, and initView registers it for each.
 */
public class StreamingMp3Player extends Activity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

        private ImageButton buttonPlayPause;
        
        public EditText textSongURL;
        public String link;  
        public String title;  
        
        private SeekBar seekBarProgress;
        
        private MediaPlayer mediaPlayer;
        /**
         * Set from getDuration after a successful prepare; the seek bar math uses it to turn
         * milliseconds into a 0-99 percentage and back.
         */
        private int mediaFileLengthInMilliseconds;    
        /**
         * When true, LoadSomeStuff skips source selection and goes straight to start.
         */
        private Boolean isSetDataSource = false;
        /**
         * Set only after the stored file has prepared; once true, the streaming branch is skipped
         * in every later source selection.
         */
        private Boolean isPlayingFromCard = false;
        
        private Boolean isSdcardMounted = false;        
        /**
         * -2 means not checked yet: it is the initial value and the value restored by
         * onBackPressed.
         */
        private int dosyaState = -2;//-1:sd kart yok,0:klasör yok,1:dosya yok,2:dosya var
        
        /**
         * Set to 1 when the download button starts a task, to 3 by onBackPressed (the download
         * loop polls it to stop), and to 2 or 4 in DownloadFile.onPostExecute. LoadSomeStuff
         * refuses the stored file while it is 1.
         */
        private int downloadStatus = 0;//0:baslamamıs,1:indiriliyor,2:indirmis,3:iptal,4:hata

        /**
         * Bound to the thread that constructs the activity, so the posted progress runnables run
         * there; onDestroy removes any that are still pending.
         */
        private final Handler handler = new Handler();
        private PhoneStateListener phoneStateListener;
        
        @Override
        public void onCreate(Bundle savedInstanceState) {

                super.onCreate(savedInstanceState);
                setContentView(R.layout.player);
                
                
                // The mount state is read once here and cached; dosyaDurumu and the download
                // button rely on this cached value, while DownloadFile checks it again itself.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{

			isSdcardMounted = false;
		}
                else
                {
                 isSdcardMounted = true;
                }

                
               // The intent must carry extras, and initView needs title and link, so these must be
               // read before initView is called.
               Bundle extras = getIntent().getExtras();            
               title = extras.getString("title"); 
               link = extras.getString("link");                 

                initView();
                               
             // Pause playback when a call comes in or is taken
               phoneStateListener = new PhoneStateListener() {
                   @Override
                   public void onCallStateChanged(int state, String incomingNumber) {
                               // Only off-hook and ringing pause playback and switch the icon to
                               // play; idle does nothing, so audio stays paused after a call until
                               // the user taps play again.
                               switch (state) {
                                  case TelephonyManager.CALL_STATE_IDLE:
                                          //Device idle
                                  	
                                          break;
                                  case TelephonyManager.CALL_STATE_OFFHOOK:
                                          //Device busy
                                        
                                  	if (mediaPlayer != null && mediaPlayer.isPlaying()){
                                  		
                                  		mediaPlayer.pause();                                		 
                                  		buttonPlayPause.setImageResource(R.drawable.button_play);
                                  		
                                          }
                                          break;
                                  case TelephonyManager.CALL_STATE_RINGING:
                                          //Waiting call

                                  	
                                  	if (mediaPlayer != null && mediaPlayer.isPlaying()){
                                  		
                                  		mediaPlayer.pause();                                		 
                                  		buttonPlayPause.setImageResource(R.drawable.button_play);
                                  		
                                          }
                                          break;
                                          
                                  	}
                                   super.onCallStateChanged(state, incomingNumber);
                           }
                   };

                   // Registered with this same listener instance so onDestroy can unregister it
                   // with LISTEN_NONE.
                   TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                   if(mgr != null) {
                           mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                   }
                      
        }

        /**
         * Wires the views, chooses the info texts from the stored-file state, and creates the
         * MediaPlayer that every later tap reuses.
         */
        private void initView() {

                buttonPlayPause = (ImageButton) findViewById(R.id.ButtonTestPlayPause);
                buttonPlayPause.setOnClickListener(this);                
                
                TextView t = (TextView)findViewById(R.id.titleTv);
            	float s = t.getTextSize();
            	// getTextSize returns pixels, so the pixel unit keeps the scale: a 20 px title
            	// becomes 23 px.
            	t.setTextSize(TypedValue.COMPLEX_UNIT_PX, s + 3);
            	t.setText(title);
            	                	                
                seekBarProgress = (SeekBar) findViewById(R.id.SeekBarTestPlay);
                // Max 99 gives 100 steps; primarySeekBarProgressUpdater writes percentages on this
                // scale and onTouch maps them back to milliseconds.
                seekBarProgress.setMax(99); // It means 100% .0-99
                seekBarProgress.setOnTouchListener(this);

                textSongURL = (EditText) findViewById(R.id.EditTextSongURL);
                textSongURL.setText(link);
                
                final Button indirButton = (Button)findViewById(R.id.indirButton);

                
                // The result is cached in dosyaState and decides both the info text and whether
                // the download button stays usable.
                dosyaState = dosyaDurumu();
                if(dosyaState == 2)
                {
                	((TextView) findViewById(R.id.infoTv)).setText("Dosya daha önceden indirilmiş. İnternet olmadan da dinleyebilirsiniz.");
                	
                	// With the file already stored there is nothing to download, and the URL field
                	// is replaced by a message pointing to the folder.
                	indirButton.setEnabled(false);
                	
                	textSongURL.setText("Dosyaya ulaşmak isterseniz harici kartınızda \"nihat_hatipoglu_radyo\" klasörüne bakabilirsiniz.");
                }
                else
                {                
                	((TextView) findViewById(R.id.infoTv)).setText("Daha sonra internet olmadan dinlemek istiyorsanız dosyayı indirebilirsiniz.");
                	textSongURL.setText(link);
                       
                }
                
                indirButton.setOnClickListener(new View.OnClickListener() {
                	public void onClick(View v) {
             // Perform action on click  

                		if(isSdcardMounted)
                		{// sdcart takılı
                    		// A download starts only when the file was not found and no download
                    		// has run yet (0) or the last one failed (4). Status 2 or 3 blocks a
                    		// new start, and so does 1 while a download is running.
                    		if( !(dosyaState == 2) && (downloadStatus == 0 || downloadStatus == 4 ) )
                    		{//dosya mevcut değil ya da hata olmuşsa indir yeniden
 
                        		DownloadFile downloadFile = new DownloadFile();
                        	    downloadFile.execute(link);
                        	    // The task's doInBackground runs on another thread; status 1 stops
                        	    // LoadSomeStuff from playing the partly written file.
                        	    downloadStatus = 1;
                        	    indirButton.setEnabled(false);
                    		}
                		}
                		else
                		{//sdcart takılı değil
                			indirButton.setText("SD kartınız takılı değil. :(");
                		}
                    }
                });

                mediaPlayer = new MediaPlayer(); 
                
                // Listeners
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnCompletionListener(this);
                
                ImageView iv = (ImageView) findViewById( R.id.playerImage );               

                Random generator = new Random();
                // nextInt(7) returns 0 to 6, one case for each of the seven images.
                int i = generator.nextInt(7);
               

                switch (i) {
                case 0:iv.setImageResource(R.drawable.res1);break;
                case 1:iv.setImageResource(R.drawable.res2);break;
                case 2:iv.setImageResource(R.drawable.res3);break;
                case 3:iv.setImageResource(R.drawable.res4);break;
                case 4:iv.setImageResource(R.drawable.res5);break;
                case 5:iv.setImageResource(R.drawable.res6);break;
                case 6:iv.setImageResource(R.drawable.res7);break;
                }

        }

        /** Method which updates the SeekBar primary progress by current song playing position*/
        private void primarySeekBarProgressUpdater() {
                // The float cast avoids integer division: 30000 of 120000 ms gives 0.25 * 100 =
                // 25. While the player is playing the method re-posts itself every second, so the
                // loop ends by itself after a pause or completion, and each play restarts it.
                seekBarProgress.setProgress((int) (((float)mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds)*100)); // This math construction give a percentage of "was playing"/"song length"
                if (mediaPlayer.isPlaying()) {
                        Runnable notification = new Runnable() {
                        public void run() {
                                primarySeekBarProgressUpdater();
                        }
                    };
                    handler.postDelayed(notification,1000);
                }               
        }

        /** Called when user clicked the ButtonTestPlayPause button    */
    @Override
    public void onClick(View v) {
            // Only the play/pause button is registered with this listener.
            if (v.getId() == R.id.ButtonTestPlayPause) {/** ButtonTestPlayPause button  clicked*/
            
            
            // Each tap runs a new task, so the blocking prepare happens off the UI thread while a
            // progress dialog is shown.
            new LoadSomeStuff().execute(link); 
    
           
            
            } 
    } 
    
    /**
     * Decides in the background whether to start or pause and returns the drawable id the button
     * should show; onPostExecute applies it on the UI thread and closes the dialog.
     */
    public class LoadSomeStuff extends AsyncTask<String,Integer, Integer> 
    {            
    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute()
		{
		    super.onPreExecute();	
			
		    dialog = new ProgressDialog(StreamingMp3Player.this);
		    
		    dialog.show();
		}
		
		@Override
		protected void onPostExecute(Integer result)
		{	
			super.onPostExecute(result);
                        buttonPlayPause.setImageResource(result);
			dialog.dismiss();
	
		}		
		
	

		@Override
		protected Integer doInBackground(String... params) {
			
	   	     // The current playing state picks the action: not playing means make sure a source is
	   	     // set and then start; playing means pause.
	   	     if(!mediaPlayer.isPlaying())
	   	     {
	   	        	// The data source is kept once it has prepared; onBackPressed clears this flag.
	   	        	if(!isSetDataSource)
	   	        	{ 
	   	        		//media player kaynağı henüz ayarlanmamış		
	   	        		dosyaState = dosyaDurumu();           		
	   	        		// The stored file is used only when it exists and no download is running,
	   	        		// since during a download it is still incomplete.
	   	        		if( dosyaState == 2 && downloadStatus != 1)
	   	        		{//varolan dosyadan oynatilacak
	   	        		
	   	        			// The substring starts at the last '/', so it keeps the slash:
	   	        			// ".../a/b.mp3" gives "/b.mp3". dosyaDurumu and DownloadFile derive
	   	        			// the name the same way, so all three use the same path.
	   	        			String fileName = link.substring(link.lastIndexOf("/"));
	   	        			String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nihat_hatipoglu_radyo/" + fileName;		            	
	   	    
	   	        			try{
	   	        				mediaPlayer.setDataSource(filePath);
	   	        				mediaPlayer.prepare();
	   	        				// Once prepared, the streaming branch below is skipped for this player.
	   	        				isPlayingFromCard = true;
	   	        				isSetDataSource = true;
	   	        			}catch (IllegalArgumentException e) {
	   	        				e.printStackTrace();
	   	        			}
	   	        			catch (IllegalStateException e) {
	   	        				e.printStackTrace();
	   	        			} 
	   	        			catch (IOException e) {
	   	        				e.printStackTrace();
	   	        			}

	   	        		}
	   	          
		   	        	// This branch also runs when the stored file was not used or failed to
		   	        	// prepare, because isPlayingFromCard is still false in those cases.
		   	        	if (!isPlayingFromCard)
		   	        	{//streaming ile olacak
		   	        		try{
		   	        			// Clears a card source that failed to prepare.
		   	        			mediaPlayer.reset();
		   	        			mediaPlayer.setDataSource(link);
		   	        			// prepare blocks until the stream can start, which is why it runs
		   	        			// inside doInBackground.
		   	        			mediaPlayer.prepare();
		   	        			isSetDataSource = true;
	   	        			}catch (IllegalArgumentException e) {
	   	        				e.printStackTrace();
	   	        			}
	   	        			catch (IllegalStateException e) {
	   	        				e.printStackTrace();
	   	        			} 
	   	        			catch (IOException e) {
	   	        				e.printStackTrace();
	   	        			}
		   	        	}		   	                		
		        	}                		
	        		if(!isSetDataSource)
	        		{//kaynak hazırlanamadı, sonraki dokunuş yeniden dener
	        			// reset puts the player back into its idle state, so the next tap can call
	        			// setDataSource again.
	        			mediaPlayer.reset();
	        			return R.drawable.button_play;
	        		}
	        		// Read only after a successful prepare; onTouch and the progress updater
	        		// divide by it.
	        		mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds
	        		
	
			
	        		
	        		mediaPlayer.start();		
	        		primarySeekBarProgressUpdater();
	        		
	        		return R.drawable.button_pause;		
	     		} else 		{		
	        		// After the pause the progress updater runs once to show the paused position;
	        		// it does not re-post because the player is no longer playing.
	        		mediaPlayer.pause();		
	        		primarySeekBarProgressUpdater();
	        		return R.drawable.button_play;      		
	        	}
			
		}
    }      

        @Override
        public boolean onTouch(View view, MotionEvent event) {
        
        	if (view.getId() == R.id.SeekBarTestPlay) {/** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position*/         	
        		if (mediaPlayer.isPlaying()) {
        			SeekBar sb = (SeekBar)view;
        			// The division happens first: 125050 ms / 100 = 1250, then 1250 * 40 = 50000
        			// ms, and the dropped remainder makes each step slightly short. Seeking
        			// happens only while the player is playing.
        			int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
        			mediaPlayer.seekTo(playPositionInMillisecconds);
        		}
        	}
        	// Returning false leaves the touch to the SeekBar, so its thumb still moves.
        	return false;
        }

        /** MediaPlayer onCompletion event handler. Occure when song reached its end */
        public void onCompletion(MediaPlayer mp) {
        	buttonPlayPause.setImageResource(R.drawable.button_play);
        }       

        /** Method which updates the SeekBar secondary progress by current song loading from URL position*/
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
			 // Buffering percent from the MediaPlayer, shown as secondary progress on the same
			 // percentage scale.
			 seekBarProgress.setSecondaryProgress(percent);
			
	}
	
	@Override
    public void onBackPressed() {
    	// The default back behaviour finishes the activity; the lines after it stop playback and
    	// set status 3, which makes a running DownloadFile delete its file and stop.
    	super.onBackPressed();
    	if(mediaPlayer.isPlaying())
    	{   
    		mediaPlayer.stop();
    	}
    	
    	downloadStatus = 3;
    	// Cleared so that a later LoadSomeStuff run selects the source again.
    	isSetDataSource = false;
    	dosyaState = -2;
    } 
	
	 @Override
	    protected void onDestroy() {
	        super.onDestroy();

	        // Starts at the root layout and detaches drawable callbacks across the whole view
	        // tree.
	        unbindDrawables(findViewById(R.id.RootView));    
	        
	        // The player and the call listener end with the screen.
	        handler.removeCallbacksAndMessages(null);
	        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        if(mgr != null) {
	                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	        }
	        // Released after the call listener is removed, so the listener cannot touch the
	        // released player; the player cannot be used after this.
	        mediaPlayer.release();
	        
	        System.gc();
	        

	    }
	    
	   
	    /**
	     * Depth-first: each child is handled before its parent's children are removed.
	     */
	    private void unbindDrawables(View view) {
	        if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	        }
	        if (view instanceof ViewGroup) {
	            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            	unbindDrawables(((ViewGroup) view).getChildAt(i));
	            }
	            ((ViewGroup) view).removeAllViews();
	        }
	    }
	    
	   
   /**
    * Uses the cached isSdcardMounted: it returns -1 when the card is not mounted, 0 when the
    * folder is missing (the file is not checked), and otherwise 1 or 2 depending on whether the
    * file exists.
    */
   public int dosyaDurumu()
   {
   	int v=-1;//sd kart yok
   	if(isSdcardMounted)
   	{
   		String fileName = link.substring(link.lastIndexOf("/"));
   		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nihat_hatipoglu_radyo/" + fileName;
   		File fileDir = new File(path).getParentFile();
   		File file = new  File(path);
   		if(!fileDir.exists())
   		{
   			fileDir.getParentFile().mkdirs();
   			v=0;//klasör yok
   		}
   		else
   		{
   			
   			if(file.exists())
   			{
   				v=2;//dosya var    			
   			}
   			else
   			{
   				v=1;//dosya yok      			
   			}
   		}
   	}
   	return v;//sd kart yoksa -1; klasör yoksa 0; dosya yoksa 1; dosya varsa 2 döner
   }
   
   
/**
 * Copies the URL to the card path and reports progress in percent. Cancellation works through the
 * shared downloadStatus; onPostExecute decides the outcome from downloadStatus and
 * isDownloadCrashed and ignores the returned value.
 */
private class DownloadFile extends AsyncTask<String, Integer, Integer> {
   private int fileLength;
   ProgressDialog mProgressDialog;
   private boolean isDownloadCrashed = false;
   @Override
   protected void onPreExecute() {
           super.onPreExecute();
           ((TextView) findViewById(R.id.infoTv)).setText("İndiriliyor...Bekleyiniz: % 0");
   }
   @Override
   protected void onPostExecute(Integer result) {
           super.onPostExecute(result);
           // If the download was not cancelled, status becomes 2 and the message depends on
           // isDownloadCrashed. On failure it moves to 4, enables the button again and deletes the
           // partial file, so a retry starts clean.
           if(downloadStatus != 3)//iptal edildiyse downloadStatus 3 olarak kalır
           downloadStatus = 2;
           if(downloadStatus == 2)//indirme iptal olmamıs
           {
           	TextView infoView = (TextView) findViewById(R.id.infoTv);
           	if(!isDownloadCrashed)
           	{
           		infoView.setText("İndirme tamamlandı.");
           	}
           	else
           	{
           		infoView.setText("İndirirken hata oluştu. Tekrar deneyiniz.");
           		((Button)findViewById(R.id.indirButton)).setEnabled(true);
       	    	downloadStatus = 4;
       	    	String fileName = link.substring(link.lastIndexOf("/"));
   	    		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nihat_hatipoglu_radyo/" + fileName;  
           		File file = new  File(path);
           		file.delete();
           	}
           }
   }
   @Override
   protected void onProgressUpdate(Integer... progress) {
           super.onProgressUpdate(progress);
           // The integer division drops the fraction: 15,000,000 bytes shows as 14 MB, and
           // anything under 1 MB shows as 0.
           int MB = 1024*1024;
           TextView infoView = (TextView) findViewById(R.id.infoTv);
           if(infoView != null && progress != null)
           infoView.setText("İndiriliyor...Bekleyiniz: % " + progress[0] + " (toplam "+ (fileLength/MB) + " MB)");
   }
   @Override
   protected Integer doInBackground(String... sUrl) {
           InputStream input = null;
           OutputStream output = null;
           try {
                   URL url = new URL(sUrl[0]);
                   // This connection is used only to read the content length; the data comes from
                   // the separate url.openStream request below.
                   URLConnection connection = url.openConnection();

                   connection.connect();

                   // this will be useful so that you can show a typical 0-100% progress bar
                   fileLength = connection.getContentLength();
             
                   // download the file
                   input = new BufferedInputStream(url.openStream());

                   String state = Environment.getExternalStorageState();
                  
                   // The mount state is checked again here because the card may have been removed
                   // since onCreate; the exception leads to the catch block, which sets
                   // isDownloadCrashed.
                   if (!state.equals(Environment.MEDIA_MOUNTED))  {
                       
                           throw new IOException("SD Card is not mounted.  It is " + state + ".");
                   }

                   // filename
            String fileName = link.substring(link.lastIndexOf("/"));
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nihat_hatipoglu_radyo/" + fileName;  
            File fileDir = new File(path).getParentFile();
            File file = new  File(path);
            // If the folder exists and already holds the file, the method returns early without
            // writing. onPostExecute then reports success because no failure was flagged.
            if(!fileDir.exists())
            {
           		fileDir.getParentFile().mkdirs();
            }
            else
            {           			
            	if(file.exists())
            	{
            		return 1;//dosya zaten varsa indirme yapma
            	}          			
            }

   		// make sure the path exists
   		if (!fileDir.exists() && !fileDir.mkdirs())
   		{
    			 
   			// Thrown only when the folder is still missing and mkdirs fails; the catch block marks
   			// the download as failed.
   			throw new IOException("Path to file could not be created.");
   		}
                   // Output stream
                   output = new FileOutputStream(path);

                   // Progress is published after each chunk of up to 1 KB. Using a long total
                   // keeps total*100 from overflowing on large files: 512000 of 2048000 bytes
                   // gives 25.
                   byte data[] = new byte[1024];
                   long total = 0;
                   int count;
                   while ((count = input.read(data)) != -1) {
                           // allow canceling with back button
                           total += count;
                           // publishing the progress....
                           output.write(data, 0, count);
                    publishProgress((int) (total * 100 / fileLength));                              
                    // Checked after each chunk: a back press deletes the file and leaves the loop,
                    // and the flush and close calls below still run.
                    if(downloadStatus == 3)//indirme iptal edildiyse dosyayıda sil
                    {
                    	file.delete();
                    	break;
                    }
                   }
                   // An empty body counts as a failure, so onPostExecute deletes the file and
                   // enables the retry.
                   if(total == 0)//boyutu sıfır olma sorunu
                   {
                	   isDownloadCrashed = true;
                   }
                   output.flush();            
                   output.close();
                   input.close();
           } catch (Exception e) {
                   e.printStackTrace();
                   // Any exception, including a malformed URL or a missing card, ends up here and
                   // marks the download as failed.
                   isDownloadCrashed = true;
           } finally {
                   // Closes the streams on every path; closing them twice is harmless.
                   try {
                           if (output != null) output.close();
                           if (input != null) input.close();
                   } catch (IOException ignored) {
                   }
           }
           // The normal path returns null and the existing-file path returns 1; onPostExecute
           // ignores both.
           return null;
   }


}



  
}
