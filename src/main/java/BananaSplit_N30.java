/*
 * Runs a small-screen game in which the player drops peels onto two road lanes so that passing
 * walkers trip. Around it sit menus, a saved top-five table, and optional online score upload and
 * lookup. All state lives in fields of the MIDlet, which every nested screen reaches through its
 * outer reference. One Timer task fires every 60 ms and, by screen code, calls the scroll method
 * of the game canvas, the upload form, the online score form or the Intro canvas. Key handlers
 * mostly set flags or change screens; scroll consumes those and repaints, and GameCanvas.paint
 * both advances and draws each game frame.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet keeps all shared state as package fields. The nested screens read and write them
 * directly through their outer reference, so a value set in one screen's key handler is seen by
 * the timer thread on its next tick.
 */
public class BananaSplit_N30 extends MIDlet{
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    /**
     * subPts, shwScr and gameover are built anew each time they are needed and stay null until
     * first use. FieldMover ticks subPts and shwScr only on screens 11 and 12, and those codes are
     * set right where these objects are created.
     */
    SubmitPoints subPts;
    ShowScore shwScr;
    Gameover gameover;
    FieldMover mover;
    
    /**
     * One Timer serves the whole life of the MIDlet, and only startApp's first run schedules the
     * task on it.
     */
    Timer timer;
    
    public String[] menu={"Start2play","Game2play","How2play","Sound(on)","Top Score","Hall of Fame","About","Exit"};
    Text txt;
    Random mRandom;
    
    /**
     * screen selects what is shown and ticked: 0 loading, 1 intro, 2 main menu, 3 to 7 the game
     * text, how-to, top score, hall-of-fame prompt and about, 8 exit, 10 game, 11 score upload, 12
     * online scores, 13 upload prompt, 15 pause menu. fire, up and down are set to 1 by key
     * handlers and cleared by scroll. no is the main-menu row from 1 to 8, add is its vertical
     * offset, and sound 0 means on.
     */
    int fire,screen,count,j,up,down,right,left,add,sound,w,h,game,introcnt,no,dn,selectno,selecty,xy;
    /**
     * gen1 to gen7 are per-walker latches for next_char: 1 means the walker may still release
     * another one on this crossing, and 0 means it already did. select and bflag hold next_char's
     * draws. c2 to c7 mark that man, kudi, buddi, budda, girl or boyr has tripped and is walking
     * back the way it came.
     */
    int gen,gen1,gen2,gen3,gen4,gen5,gen6,gen7,select,bflag,xy11,c2,c3,c4,c5,c6,c7;
    /**
     * peelfire is the lane of the peel in flight: 0 none, 1 the near lane at roadly, 2 the far
     * lane at roadry. peelcnt is the highest peel slot in use. sweepcnt counts finished brush
     * sweeps, and pp stops one dropping from being counted twice.
     */
    int peelfire,peelcnt,sweepcnt,z,pp;
    /**
     * gameend is 1 from game over until a new game starts. It makes the menu offer Play Again and
     * makes screen 10 call PlayAgain before showing the game.
     */
    int gameend=0;
    /**
     * checkPause freezes GameCanvas.paint on a banner and blocks the game keys. yes records
     * whether the player asked to submit online, which Entername reads after saving.
     */
    public boolean checkPause,yes;
    /**
     * gamePaint counts game paints from 0 and sticks at 5. GameCanvas.scroll pauses only at 5, so
     * a canvas just made current but not yet shown is not paused straight away.
     */
    public int gamePaint;
    
    Command cmBack,cmYes,cmNo;
    
    /**
     * Images are loaded at startup, per level or per screen, and several are set to null once
     * their screen is left.
     */
    public Image bg,peel,imgmenu,imgintro,brush,bullet,imggameover,loading;
    public Image tripper[]=new Image[2];
    public Image bird[]=new Image[3];
    public Image kutta[]=new Image[6];
    public Image grlw[]=new Image[5];
    public Image boyr[]=new Image[5];
    public Image girl[]=new Image[5];
    public Image man[]=new Image[5];
    public Image budda[]=new Image[5];
    public Image buddi[]=new Image[5];
    public Image kudi[]=new Image[5];
     
    /**
     * Peel slots are used from index 1 upward. A throw increments peelcnt before writing, and
     * every loop over peels runs from 1 to peelcnt, so slot 0 stays unused.
     */
    int peelsx[]=new int[100];
    int peelsy[]=new int[100];
    
    int sx,sy; 
    int birdflag,birdx,birdy,birdfly,index,ran,birddir;
    /**
     * tx,ty is the player's bottom-left anchor, and ty never changes. dogstop counts the dog's
     * stop animation. walk counts walkers that crossed without tripping since the last trip.
     */
    int tx,ty,dogy,dogx,dogstop,px,py,pissx,pissy,tripcnt,brushx,brushy,walk;
    
    /**
     * Each walker has a counter, a fall step, an x and a direction. A negative counter is a
     * countdown to entry, 0 means start this frame, and 1 or more means walking. Direction 0 walks
     * right to left along roadry; direction 1 walks left to right along roadly. The fall step runs
     * up from 1 during the trip animation, then holds at 8 (6 for girl and boyr) while the walker
     * heads back.
     */
    int grlwcnt,grlwx,grlwdir,grlwfall;
    int manfall,mancnt,manx,mandir;
    int buddifall,buddicnt,buddidir,buddix;
    int buddafall,buddacnt,buddadir,buddax;
    int boyrfall,boyrcnt,boyrx,boyrdir;
    int kudifall,kudicnt,kudix,kudidir;
    int girlfall,girlcnt,girldir,girlx;
    
    int poopcnt,dogcnt,dogdir,brushcnt;
    
    int sheet;
   
    /**
     * change is grlw's turned-back flag, like c2 to c7 for the others. roadly and roadry are the
     * bottom y of the near and far lanes.
     */
    int change,roadly,roadry;
    
    /**
     * showpeel 0 means the peel in that slot lies on the road or is falling to it, and is drawn. 1
     * means it was stepped on, swept away or never thrown.
     */
    int showpeel[]=new int [100];

    /**
     * peelpos is the lane a landed peel lies in, 1 near or 2 far. It is 0 while the peel falls, so
     * a falling peel trips nobody.
     */
    int []peelpos=new int[100];

    /**
     * touch is set to 1 on landing and cleared by the trip that uses the peel up.
     */
    int []touch=new int [100];
    
    /**
     * time1 counts frames while any peel slot is in use; at 90 it can call the brush.
     */
    int time1;
    
    int score,level,totalscore;
    /**
     * kpr and kpl stay true while right or left is held, and each held frame moves the player 2
     * pixels.
     */
    boolean kpr=false,kpl=false;
    
    /**
     * All five loadSound calls share this read buffer. Each call reads once into it and copies out
     * only the bytes read, so at most 150 bytes of each tone file reach its Sound.
     */
    byte soundData[]=new byte[150];
	
	/**
	 * Instance initializers run before the constructor body, so the sounds are loaded as the
	 * MIDlet is created. playsnd's codes 1 to 5 pick one to five in this order.
	 */
	Sound one = loadSound(this, "/intro.ott", soundData);  
	Sound two = loadSound(this, "/hit01.ott", soundData);
	Sound three = loadSound(this, "/hit02.ott", soundData);
	Sound four = loadSound(this, "/hit03.ott", soundData);
	Sound five = loadSound(this, "/over.ott", soundData);
	
	/**
	 * store is the serialized score table, written by Entername and parsed by readScores. temp1 is
	 * Sorting's name swap slot, and name1 is the cleaned name just entered.
	 */
	String store,temp1,name1;
	
	/**
	 * Six-row name and score table. startApp overwrites it from saved data; rows 0 to 4 are the
	 * shown top five, and row 5 holds the newest score until Sorting places it.
	 */
	String str[]={"Blake","Morrow","Tandy","Quill ","Oswin","Pell"};
	int scr[]={0,0,0,0,0,0};                             
	/**
	 * temp is Sorting's score swap slot, and xch counts the swaps in its current pass.
	 */
	public int temp,xch;
	public Entername enterName;
	public TextField name;
	
	/**
	 * Builds the long-lived screens once. FieldMover must exist before startApp schedules it.
	 * GameCanvas copies its own size into w and h and loads the level-one images here; startApp
	 * later replaces w and h with 96 and 65. startApp relies on the display's current screen being
	 * null on first start.
	 */
	public BananaSplit_N30() {
		timer=new Timer(); 
		mover=new FieldMover(this); 
		enterName=new Entername(this); 
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		txt=new Text(this);
		cmBack=new Command("BACK", Command.EXIT,1);
		cmYes=new Command("YES", Command.OK,1);
		cmNo=new Command("NO", Command.OK,1);
		display=Display.getDisplay(this);
	}

	/**
	 * Bubble sort of scr into descending order that moves each name with its score and stops after
	 * a pass with no swaps. Equal scores are never swapped, so a new score that ties an old one
	 * stays below it. Example: {50,40,30,20,10,45} takes four passes to carry 45 up to row 1, and
	 * a fifth pass finds no swap and stops.
	 */
	public void  Sorting(){
		for (int i=0;i< scr.length;i++){
			xch=0;
			for (int j=0;j< scr.length-i-1;j++){
				if (scr[j] < scr[j+1]){
					temp= scr[j];
					temp1= str[j];
					scr[j]= scr[j+1];
					str[j]= str[j+1];
					scr[j+1]= temp;
					str[j+1]= temp1;
					xch ++; 
				}
			}
			if (xch == 0) {
				break;
			}	
		}
	}
	
	/**
	 * Builds a fresh Gameover on every game end. Its constructor switches screen to 15, so from
	 * the next tick the timer drives Intro.scroll instead of the game.
	 */
	public void End(){
		gameover=new Gameover(this);
		display.setCurrent(gameover);
	}
	
	/**
	 * Resets one game's state for a replay from the menu. The walker countdowns start at different
	 * negative values so walkers do not enter together; man, at -15, reaches 0 first. All 100 peel
	 * slots are cleared, unlike the 50 cleared by New Game. If the background reload fails, the
	 * previous image stays.
	 */
	public void PlayAgain(){
		fire=0;
		resetVars();
		tripcnt=0;
		level=1;
		time1=0;
		peelcnt=0;
		walk=0;
		mancnt=-15;kudicnt=-30;buddicnt=-35;buddacnt=-45;boyrcnt=-20;girlcnt=-40;
		dogcnt=-1;brushcnt=-10;grlwcnt=-25;
		score=0;
		poopcnt=0;
		dogstop=0;
		  
		try{
			bg=Image.createImage("/bg.png");
		}catch(Exception e)
		{
		}
		for(int i=0;i<100;i++)
		{ 		  
			showpeel[i]=1;
			peelsx[i]=0;
			peelsy[i]=0;
			peelpos[i]=0;
			touch[i]=0;
		}
		manfall=0;buddafall=0;buddifall=0;kudifall=0;girlfall=0;boyrfall=0;grlwfall=0;
	}
   
	/**
	 * Turns each pair of hex digits into one byte, high digit first; upper-casing first lets
	 * lowercase digits through. Example: "1f" becomes "1F", giving 1*16+15 = 31. Characters are
	 * not checked, and an odd final digit is dropped because the length is halved by integer
	 * division.
	 */
	public static byte[] hexToBytes(String hexString) {	
		hexString = hexString.toUpperCase();
		byte[] bytes = new byte[hexString.length() / 2];
		for(int cnt = 0, strCnt = 0; cnt < hexString.length() / 2; cnt++,strCnt+=2)
		{
			bytes[cnt] = (byte) (
			(hexString.charAt(strCnt) >= '0' && hexString.charAt(strCnt) <= '9' 
			? hexString.charAt(strCnt) -'0' 
			: hexString.charAt(strCnt) - 'A'+ 0x0A ) * 0x10
			+ (hexString.charAt(strCnt+1) >= '0' && hexString.charAt(strCnt+1) <= '9' 
			? hexString.charAt(strCnt+1)-'0'
			: hexString.charAt(strCnt+1) - 'A'+ 0x0A ));
		}
		return bytes;
	}

	/**
	 * Reads one tone resource through rawData and wraps the bytes read in a tone-format Sound. Any
	 * failure is printed and returns null. A missing resource fails on the read, and an empty file
	 * makes read return -1 and the array size negative.
	 */
	public static Sound loadSound(MIDlet m,String fileName, byte[] rawData) {
		Sound sound = null;
		try {
			DataInputStream is = new DataInputStream(m.getClass().getResourceAsStream(fileName));
			byte[] data = new byte[is.read(rawData)];
			System.arraycopy(rawData, 0, data, 0, data.length);
			sound = new Sound(data, Sound.FORMAT_TONE);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return sound; 
	}
	
	/**
	 * Plays the chosen sound once while sound is 0, the menu's on state. All five are stopped
	 * first, so a new effect cuts off any that is playing. Codes outside 1 to 5 do nothing.
	 */
	public void playsnd(int i){
		if(sound==0){
			switch(i){
			case 1:
				one.stop();
				two.stop();
				three.stop();
				four.stop();
				five.stop();
				one.play(1); 		
				break;
			case 2:
				one.stop();
				two.stop();
				three.stop();
				four.stop();
				five.stop();
				two.play(1);
				break;
			case 3:
				one.stop();
				two.stop();
				three.stop();
				four.stop();
				five.stop();
				three.play(1);
				break;
			case 4:
				one.stop();
				two.stop();
				three.stop();
				four.stop();
				five.stop();
				four.play(1);
				break;
			case 5:
				one.stop();
				two.stop();
				three.stop();
				four.stop();
				five.stop();
				five.play(1);
				break;
			}
		}
	}
	 
	/**
	 * Loads the five-frame sets for the level-one walkers. It uses the shared field index as its
	 * loop counter and leaves it at 5. One failed load ends the try, leaving that image and every
	 * later one null.
	 */
	public void level1img(){
		try{
			for(index=0;index<5;index++)
			{
				grlw[index]=Image.createImage("/extragrl0"+(index+1)+".png");
				man[index]=Image.createImage("/f0"+(index+1)+".png");
				budda[index]=Image.createImage("/g0"+(index+1)+".png");
				buddi[index]=Image.createImage("/h0"+(index+1)+".png");
				kudi[index]=Image.createImage("/i0"+(index+1)+".png");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
  
	/**
	 * Loads the bird, dog and the two level-two walkers. GameCanvas calls it on the move from
	 * level 1 to 2, before any of these images is drawn.
	 */
	public void level23img(){
		try{
			for(index=0;index<3;index++)
			{
				bird[index]=Image.createImage("/b0"+(index+1)+".png");
			}
			for(index=0;index<6;index++)
			{
				kutta[index]=Image.createImage("/c0"+(index+1)+".png");
			}
			for(index=0;index<5;index++)
			{
				boyr[index]=Image.createImage("/d0"+(index+1)+".png");
				girl[index]=Image.createImage("/e0"+(index+1)+".png");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
  
	/**
	 * Returns the player, bird, dog, brush, dropping and pause-menu cursor to their start values;
	 * startApp, PlayAgain and New Game all use it. sx and sy at -100 keep a leftover dropping off
	 * screen, and gen1 to gen7 at 1 re-arm every walker's next_char release.
	 */
	public void resetVars(){
		tx=38;ty=43;
		birdflag=0;
		birdfly=0;
		dogy=50;
		dogstop =0;
		brushx=0;
		brushy=0;
		poopcnt=0;
		pp=0;
		no = 1;
		walk=0;
		roadly=53;roadry=63;
		sweepcnt=0;
		z=0;
		dogstop=0;
		selectno=1;
		sx=-100;sy=-100;
		gen1=1;gen2=1;gen3=1;gen4=1;gen5=1;gen6=1;gen7=1;
		kpr=false;kpl=false;
	}
 
	/**
	 * Loads the high-score table before any screen can show it, then starts the tick that drives
	 * every screen through FieldMover. A resume after pauseApp finds a screen already set and
	 * leaves the running game and its tick as they are.
	 */
	public void startApp() {
		if(display.getCurrent()!=null)
			return;
		// readScores catches its own failures, so a missing or damaged saved string leaves the
		// default rows in place from the first failure on.
		store = SaveGame.getGameData();
		readScores(store);
		try{
			imgintro=Image.createImage("/Intro30.png");
			peel=Image.createImage("/peel.png");
			imgmenu=Image.createImage("/menu30.png");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		   
		fire=0;
		// w and h are fixed at 96 by 65 here, replacing the canvas size GameCanvas read in the
		// constructor; all layout math uses these two values.
		w=96;
		h=65;
		fire=0;
		resetVars();
		screen=0;
		tripcnt=0;
		level=1;
		time1=0;
		peelcnt=0;
		mancnt=-15;kudicnt=-30;buddicnt=-35;buddacnt=-45;boyrcnt=-20;girlcnt=-40;
		dogcnt=-1;brushcnt=-10;grlwcnt=-25;
		// Only showpeel and touch are reset here; the other peel arrays start at zero because they
		// are new arrays.
		for(int i=0;i<100;i++)
		{ 		  
			showpeel[i]=1;
			touch[i]=0;
		}
		// The single FieldMover is scheduled with no delay and a 60 ms period. A TimerTask can be
		// scheduled only once and a second call throws IllegalStateException, so startApp must
		// return early on resume.
		timer.schedule(mover, 0, 60);
		display.setCurrent(intro);
	}

	// saved format: name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name5&score5
	void readScores(String str1){
		try{
			str[0]=str1.substring(0, str1.indexOf('@'));
			scr[0]=Integer.parseInt(str1.substring(str1.indexOf('@')+1, str1.indexOf('/')));
			str[1]=str1.substring(str1.indexOf('/')+1, str1.indexOf('*'));
			scr[1]=Integer.parseInt(str1.substring(str1.indexOf('*')+1, str1.indexOf('~')));
			str[2]=str1.substring(str1.indexOf('~')+1, str1.indexOf('^'));
			scr[2]=Integer.parseInt(str1.substring(str1.indexOf('^')+1, str1.indexOf('(')));
			str[3]=str1.substring(str1.indexOf('(')+1, str1.indexOf(')'));
			scr[3]=Integer.parseInt(str1.substring(str1.indexOf(')')+1, str1.indexOf('!')));
			str[4]=str1.substring(str1.indexOf('!')+1, str1.indexOf('#'));
			scr[4]=Integer.parseInt(str1.substring(str1.indexOf('#')+1, str1.indexOf('%')));
			str[5]=str1.substring(str1.indexOf('%')+1, str1.indexOf('&'));
			scr[5]=Integer.parseInt(str1.substring(str1.indexOf('&')+1, str1.length()));
		}catch(Exception e)
		{
			System.out.println("Here is an exception in reading Game settings"+e);
		}
	}

	/**
	 * Does nothing here; the game pauses itself through GameCanvas.scroll when its canvas stops
	 * being shown, and the timer keeps running.
	 */
	public void pauseApp() {
	}

	/**
	 * Releases nothing; exit goes through screen 8, whose paint calls this method and then
	 * notifyDestroyed.
	 */
	public void destroyApp(boolean unconditional) {
	}
	
	/**
	 * Timer task that calls one scroll method per tick on the Timer's thread, not the UI thread.
	 * Screens 10, 11 and 12 have their own handlers. Every other code, including 13 and 15, goes
	 * to Intro.scroll, which runs the menus.
	 */
	static class FieldMover extends TimerTask {
		private final BananaSplit_N30 outer;

		FieldMover(BananaSplit_N30 outer) {
			this.outer = outer;
		}

		public void run() {
			if(outer.screen==10){
				outer.gameCanvas.scroll();
			}
			else if(outer.screen==11){
				outer.subPts.scroll();
			}
			else if(outer.screen==12){
				outer.shwScr.scroll();
			}
			else
			{
				outer.intro.scroll();
			}
		}
	}
	
	/**
	 * Form that fetches and lists online top scores. Whoever shows it starts cnt at 1; scroll
	 * appends a waiting line at 1 and fetches at 10, so the form is up for nine ticks, about half
	 * a second, before the HTTP call. The fetch blocks the Timer thread, so no screen is ticked
	 * until it returns.
	 */
	static class ShowScore extends Form implements CommandListener
	{
		/**
		 * score[row][0] is a name and score[row][1] its score, both as text.
		 */
		private String[][] score;
		private String str;
		private Command cmBack,cmExit;
		private Alert altErr;
		int cnt;
		/**
		 * TOP is both the count requested from the server and the number of rows listed; COL is
		 * the name and score pair.
		 */
		public static final int TOP=10;
		public static final int ROW=10;
		public static final int COL=2;
		private final BananaSplit_N30 outer;
		ShowScore(BananaSplit_N30 outer)
		{
			super("Hall of fame");
			this.outer = outer;
			cmBack=new Command("Back",Command.BACK,1);
			// altErr is shown for 3 seconds before the display returns to the Intro when the fetch
			// fails.
			altErr=new Alert("Connection Error");
			altErr.setString("Couldn't retirve data from the server.");
			altErr.setType(AlertType.ERROR);
			altErr.setTimeout(3000);
			this.setCommandListener(this);
		}
      
		public void scroll()
		{
			// The fetch check comes before the increment, so cnt must be 10 on entry. formatScore
			// sets cnt to 0 afterwards, which stops the counting.
			if(cnt==10)
				getScore();
			if(cnt==1)
				this.append("Please wait while retrieving online scores...");
			if(cnt>0)
				cnt++;
		}
       
		/**
		 * Fetches the score list with an HTTP GET built on the Score-Server application property
		 * and keeps the body as a string. With a known length the body is read in one readFully;
		 * otherwise it is read byte by byte to end of stream. Each byte becomes one char, so only
		 * single-byte text comes through unchanged.
		 */
		public void getScore()
		{
			try
			{
				score=new String[TOP+1][COL];
				str="";
				// If the Score-Server property is absent, the URL begins with "null" and
				// Connector.open fails into the catch below.
				HttpConnection ctn=(HttpConnection) Connector.open(outer.getAppProperty("Score-Server")+"/wapsite/ShowScore.asp?game=BannanaSplit&series=30&top="+TOP);
				InputStream is=ctn.openInputStream();
				int len=(int)ctn.getLength();
				if(len>0)
				{
					byte data[]=new byte[len];
					new DataInputStream(is).readFully(data);
					for(int cnt=0;cnt<data.length;cnt++)
					{
						str=str+(char)data[cnt];
					}           
				}
				else
				{
					int i=0;
					while((i=is.read())!=-1)
					{
						str=str+(char)i;
					}
				}
				is.close();
				ctn.close();
				formatScore();
			}catch(Exception ex)
			{
				// screen is set to 2 first so the next tick goes to Intro.scroll rather than back
				// into this form; the alert then gives way to the Intro and the form is emptied.
				outer.screen=2;
				outer.display.setCurrent(altErr,outer.intro);
				while(this.size()>0)
				{
					this.delete(this.size()-1);
				}
				ex.printStackTrace();
			}
		}

		// rows and columns in the server reply are separated by "~~"
		private void formatScore()
		{
			try
			{
				// Removes the waiting line appended at cnt 1.
				this.delete(0);
				// Cells alternate name and score. A "~~" after a score starts a new row; one after
				// a name moves to the score column. Example: "Ace~~120~~Bo~~90" gives rows
				// {"Ace","120"} and {"Bo","90"}.
				int rw=0,cl=0;
                    
				score[rw][cl]="";
				for(int i=0;i<str.length();i++)
				{
					if((str.charAt(i)=='~')&&(str.charAt(i+1)=='~'))
					{
						if(cl==1)
						{
							rw+=1;
							cl=0;
						}
						else
							cl+=1;
						score[rw][cl]="";
						// Skips the second '~' of the pair.
						i=i+1;
					}
					else
						score[rw][cl]+=str.charAt(i);
				}
				// Clears whatever remains before writing the list; a failure here is ignored.
				try
				{
					while(this.size()>0)
						this.delete(this.size()-1);
				}catch(Exception ex){}
				this.append("Top 10 scores\n");
				for(int i=0;i<TOP;i++)
				{
					// Rows with no name, an empty name or the text "null" are skipped, but the
					// rows kept still use their server position as their number.
					if((score[i][0]==null)||(score[i][0].length()==0)||(score[i][0].equals("null")))
						continue;
					this.append((i+1)+". "+score[i][0]+" - "+score[i][1]+"\n");
				}
				cnt=0;
			}catch(Exception e){}
			// Back is added after the catch, so it appears whether or not parsing succeeded.
			this.addCommand(cmBack);
		}

		/**
		 * Back returns to the main menu and empties the form and its command; a later visit builds
		 * a new ShowScore anyway.
		 */
		public void commandAction(Command c,Displayable d)
		{
			if(c==cmBack)
			{
				outer.screen=2;
				outer.display.setCurrent(outer.intro);
				while(this.size()>0)
				{
					this.delete(this.size()-1);
				}
				this.removeCommand(cmBack);
				return;
			}
		}
	}

	/**
	 * FullCanvas that draws the loading bar, intro picture, main menu, top-score table and pause
	 * menu, chosen by screen. For screens with their own displayable it only switches the display:
	 * 3, 4, 6, 7 and 13 to the text forms, 10 to the game canvas. Its scroll runs on each tick for
	 * every screen but 10, 11 and 12. It turns the latched key flags into screen changes, then
	 * repaints.
	 */
	public static class Intro extends FullCanvas { 
		private final BananaSplit_N30 outer;
		   
		/**
		 * Sets the main-menu cursor to the first row and loads the loading picture for screen 0; a
		 * load failure leaves it null.
		 */
		public Intro(BananaSplit_N30 outer){
			this.outer = outer;
			outer.no=1;
			try{
				outer.loading=Image.createImage("/loading.png");
			}catch(Exception e)
			{}
		}
		  
		/**
		 * Every paint, on any screen, advances count and turns the backlight to full through
		 * DeviceControl.
		 */
		public void paint(Graphics g){  
			DirectGraphics dg =DirectUtils.getDirectGraphics(g);
			DeviceControl.setLights(0, 100);
			outer.count=outer.count+1;
			if(outer.screen==0){
				g.drawImage(outer.loading,0,0,Graphics.TOP|Graphics.LEFT);
				g.setColor(0,0,0);
				// The bar grows 5 pixels per paint inside an 85-pixel outline. At count 17 it is
				// 85 wide and full, and the same paint moves to screen 1 and plays the intro
				// sound.
				g.fillRect(5,55,outer.count*5,5);
				g.setColor(255,180,0);
				g.drawRect(5,55,85,5);				
				if(outer.count>16){
					outer.screen=1;
					outer.count=0;
					outer.j=0;
					outer.playsnd(1);
				}
			}
			else if(outer.screen==1){
				// The loading picture is dropped once the intro is up.
				outer.loading=null;
				outer.introcnt=outer.introcnt+1;
				// introcnt cycles from 2 to 10 after its first paint, so the intro picture is
				// loaded only on paint 1; it replaces the one startApp loaded.
				if(outer.introcnt==1){
					try{
						outer.imgintro=Image.createImage("/imgintro.png");
					}catch(Exception e)
					{}
				}					 
				g.drawImage(outer.imgintro,0,0,Graphics.TOP|Graphics.LEFT);
				// The marker is hidden when introcnt is a multiple of 5 (5 and 10 in each cycle),
				// which makes it blink.
				if(outer.introcnt%5!=0){
					dg.fillTriangle(10,63,5,58,15,58,0xff000000);
				}
				if(outer.introcnt>=10){
					outer.introcnt=2;
				}
				// j 5 tells scroll the intro is up, so the next FIRE opens the menu.
				outer.j=5;
			}
			else if(outer.screen==2){
				// Entering the menu releases the intro and game-over pictures.
				outer.imgintro=null;
				outer.xy=0;
				outer.imggameover=null;
				g.drawImage(outer.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
					
				// 16777212 is 0xFFFFFC, which fills the panel behind the menu text.
				g.setColor(16777212);
				g.fillRect(1,11,94,52);
					
				g.setColor(0xffff00);
				g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );
					
				// The first row reads Continue2play while game is 1, otherwise Play Again after a
				// game has ended, otherwise Start2play. On every row here the highlighted row is
				// black and the others red.
				if(outer.gameend==1){
					if(outer.game==1){
						if(outer.no==1){
							g.setColor( 0x000000 );
							g.drawString("Continue2play", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);
						}else{
							g.setColor( 0xff0000 );
							g.drawString("Continue2play", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);	
						}
					}
					else{
						if(outer.no==1){
							g.setColor( 0x000000 );
							g.drawString("Play Again", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);
						}else{
							g.setColor( 0xff0000 );
							g.drawString("Play Again", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);	
						}
					}
				}
				if(outer.gameend!=1){
					if(outer.game==1){
						if(outer.no==1){
							g.setColor( 0x000000 );
							g.drawString("Continue2play", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);
						}else{
							g.setColor( 0xff0000 );
							g.drawString("Continue2play", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);	
						}
					}
					else{
						if(outer.no==1){
							g.setColor( 0x000000 );
							g.drawString("Start2play", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);
						}else{
							g.setColor( 0xff0000 );
							g.drawString("Start2play", 20,15+outer.add, Graphics.TOP|Graphics.LEFT);	
						}
					}
				}	
				// Rows sit 10 pixels apart from y 15 and are shifted up by add, so rows below the
				// panel come into view as the cursor moves down. Example: with add at -30, Exit is
				// drawn at 85-30 = 55.
				if(outer.no==2){
					g.setColor( 0x000000 );
					g.drawString("Game2play", 20,25+outer.add, Graphics.TOP|Graphics.LEFT);
				}else{
					g.setColor( 0xff0000 );
					g.drawString("Game2play", 20,25+outer.add, Graphics.TOP|Graphics.LEFT);	
				}
				if(outer.no==3){
					g.setColor( 0x000000 );
					g.drawString("How2play", 20,35+outer.add, Graphics.TOP|Graphics.LEFT);
				}else{
					g.setColor( 0xff0000 );
					g.drawString("How2play", 20,35+outer.add, Graphics.TOP|Graphics.LEFT);	
				}
				// The sound row shows on while sound is 0.
				if(outer.sound==0){
					if(outer.no==4){
						g.setColor( 0x000000 );
						g.drawString("Sound(on)", 20,45+outer.add, Graphics.TOP|Graphics.LEFT);
					}else{
						g.setColor( 0xff0000 );
						g.drawString("Sound(on)", 20,45+outer.add, Graphics.TOP|Graphics.LEFT);	
					}
				}else{
					if(outer.no==4){
						g.setColor( 0x000000 );
						g.drawString("Sound(off)", 20,45+outer.add, Graphics.TOP|Graphics.LEFT);
					}else{
						g.setColor( 0xff0000 );
						g.drawString("Sound(off)", 20,45+outer.add, Graphics.TOP|Graphics.LEFT);	
					}
				}
				if(outer.no==5){
					g.setColor( 0x000000 );
					g.drawString("Top Score", 20,55+outer.add, Graphics.TOP|Graphics.LEFT);
				}else{
					g.setColor( 0xff0000 );
					g.drawString("Top Score", 20,55+outer.add, Graphics.TOP|Graphics.LEFT);	
				}
				if(outer.no==6){
					g.setColor( 0x000000 );
					g.drawString("Hall Of Fame", 20,65+outer.add, Graphics.TOP|Graphics.LEFT);
				}else{
					g.setColor( 0xff0000 );
					g.drawString("Hall Of Fame", 20,65+outer.add, Graphics.TOP|Graphics.LEFT);	
				}
				if(outer.no==7){
					g.setColor( 0x000000 );
					g.drawString("About", 20,75+outer.add, Graphics.TOP|Graphics.LEFT);
				}else{
					g.setColor( 0xff0000 );
					g.drawString("About", 20,75+outer.add, Graphics.TOP|Graphics.LEFT);	
				}
				if(outer.no==8){
					g.setColor( 0x000000 );
					g.drawString("Exit", 20,85+outer.add, Graphics.TOP|Graphics.LEFT);
				}else{
					g.setColor( 0xff0000 );
					g.drawString("Exit", 20,85+outer.add, Graphics.TOP|Graphics.LEFT);	
				}
					
				// The menu picture is drawn again over the text, so wherever it is opaque it hides
				// rows shifted outside the panel.
				g.drawImage(outer.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
						
			}else if(outer.screen==3||outer.screen==4||outer.screen==6||outer.screen==7){
				// Hands the display to the Text canvas, which at once replaces itself with the
				// form for this screen. The Intro is then no longer shown, so later repaints do
				// not call this paint again.
				outer.display.setCurrent(outer.txt);	
				outer.txt.showForm();
			}else if(outer.screen==5){
				g.setColor(16777212);
				g.fillRect(0,0,outer.w,outer.h);
				g.drawImage(outer.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
				
				g.setColor( 0x000000 );
				g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ) );

				// Only rows 0 to 4 are listed; row 5 is the staging row for a new score.
				g.drawString("TOP SCORE", outer.w/2,15, Graphics.TOP|Graphics.HCENTER);
					
				for(int i=0;i<(outer.scr.length-1);i++){
					g.drawString(outer.str[i],5,25+(i)*10, Graphics.TOP|Graphics.LEFT);
					g.drawString(""+outer.scr[i],45,25+(i)*10, Graphics.TOP|Graphics.LEFT);
				}
				
			}else if(outer.screen==8){
				// Exit happens from paint: FIRE on the Exit row sets screen 8, and the next
				// repaint ends the MIDlet.
				outer.destroyApp(false);
				outer.notifyDestroyed();
			}
			else if(outer.screen==10){
				outer.imgintro = null;
				
				// After a finished game the first row means Play Again, so the game is reset
				// before the canvas is shown. game 1 then turns that row back into Continue2play.
				if(outer.gameend==1){
					outer.PlayAgain();
					outer.gameend=0;outer.game=1;
				}
				// From here the timer drives GameCanvas.scroll instead of this canvas.
				outer.display.setCurrent(outer.gameCanvas);
			}
			else if(outer.screen==15){
				// Pause menu: selectno 1 to 4 picks Continue2play, New Game, Main Menu or Exit.
				// The chosen row is red, the reverse of the main menu.
				g.setColor(16777212);
				g.fillRect(1,11,94,52);
				g.drawImage(outer.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				if( outer.selectno==1){
					g.setColor( 0xff0000 );
					g.drawString("Continue2play", 20,25, Graphics.TOP|Graphics.LEFT);
				}
				else{
					g.setColor( 0x000000 );
					g.drawString("Continue2play", 20,25, Graphics.TOP|Graphics.LEFT);
				}
				    	 
				if( outer.selectno==2){
					g.setColor( 0xff0000 );
					g.drawString("New Game", 20,35, Graphics.TOP|Graphics.LEFT);
				}
				else{
					g.setColor( 0x000000 );
					g.drawString("New Game", 20,35, Graphics.TOP|Graphics.LEFT);
				}
				    	 
				if( outer.selectno==3){
					g.setColor( 0xff0000 );
					g.drawString("Main Menu", 20,45, Graphics.TOP|Graphics.LEFT);
				}
				else{
					g.setColor( 0x000000 );
					g.drawString("Main Menu", 20,45, Graphics.TOP|Graphics.LEFT);
				}
					 	
				if( outer.selectno==4){
					g.setColor( 0xff0000 );
					g.drawString("Exit", 20,55, Graphics.TOP|Graphics.LEFT);
				}
				else{
					g.setColor( 0x000000 );
					g.drawString("Exit", 20,55, Graphics.TOP|Graphics.LEFT);
				}
			}
			else if(outer.screen==13){
				// Screen 13, the upload prompt after game over, also goes through the Text forms.
				outer.display.setCurrent(outer.txt);	
				outer.txt.showForm();
			}
		}

		/**
		 * The first chain performs at most one FIRE action, and each branch that acts clears fire
		 * except Exit. An info screen returns to the menu on FIRE because no still names its row;
		 * no changes only on screen 2.
		 */
		public void scroll(){
			// A FIRE pressed during loading stays latched and opens the menu as soon as the intro
			// has painted once and set j to 5.
			if( outer.fire==1 && outer.j==5){
				outer.screen=2;
				outer.j=0;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==1){
				outer.screen=10;//game
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==2){
				outer.screen=3;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==3&&outer.no==2){
				outer.screen=2;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==3){
				outer.screen=4;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==4&&outer.no==3){
				outer.screen=2;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==4&&outer.sound==0){
				outer.sound=1;
				outer.fire=0;
			}else if(outer.fire==1&&outer.screen==2&&outer.no==4&&outer.sound==1){
				outer.sound=0;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==5){
				outer.screen=5;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==5&&outer.no==5){
				outer.screen=2;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==6){
				outer.screen=6;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==6&&outer.no==6){
				outer.screen=2;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==7){
				outer.screen=7;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==7&&outer.no==7){
				outer.screen=2;
				outer.fire=0;
			}
			else if(outer.fire==1&&outer.screen==2&&outer.no==8){
				// fire stays 1 here; screen 8's paint ends the MIDlet on the next repaint.
				outer.screen=8;
			}
			
			// up and down are only consumed on screen 15, where selectno wraps within 1..4. This
			// menu does not scroll, so the main menu's add is left as it was.
			if(outer.up==1&&outer.screen==15){
				if(outer.selectno>1){
					outer.selectno=outer.selectno-1;
					outer.up=0;
				}
				else if(outer.selectno==1){
					outer.selectno=4;
					outer.up=0;
				} 
			}
			
			if(outer.down==1&&outer.screen==15){
				if(outer.selectno<4){
					outer.selectno=outer.selectno+1;
					outer.down=0;
				}
				else if(outer.selectno==4){
					outer.selectno=1;
					outer.down=0;
				} 
			}
			  
			// Continue2play on the pause menu returns to the game with its state kept; the next
			// paint of screen 10 shows the canvas.
			if(outer.fire==1&&(outer.screen==2 || outer.screen==15)&&outer.selectno==1){
				outer.screen=10;//game
				outer.fire=0;
			}else if(outer.fire==1&&outer.screen==15&&outer.selectno==2){
				// New Game resets level, score, walkers, the peel count and the first 50 peel
				// slots here rather than through PlayAgain.
				outer.level = 1;
				outer.resetVars();
				outer.screen=10;  
				outer.fire=0;
				outer.score=0;
				outer.tripcnt=0;
				outer.level=1;
				outer.time1=0;
				outer.peelcnt=0;
				outer.mancnt=-15;outer.kudicnt=-30;outer.buddicnt=-35;outer.buddacnt=-45;outer.boyrcnt=-20;outer.girlcnt=-40;
				outer.dogcnt=-1;outer.brushcnt=-10;outer.grlwcnt=-25;
				outer.manfall=0;outer.buddafall=0;outer.buddifall=0;outer.kudifall=0;outer.girlfall=0;outer.boyrfall=0;outer.grlwfall=0;
				for(int i=0;i<50;i++)
				{ 		  
					outer.showpeel[i]=1;
					outer.peelsx[i]=0;
					outer.peelsy[i]=0;
					outer.peelpos[i]=0;
				}
			}else if(outer.fire==1&&outer.screen==15&&outer.selectno==4){
				// Exit from the pause menu also leaves fire set for screen 8's paint.
				outer.screen=8;
			}else if(outer.fire==1&&outer.screen==15&&outer.selectno==3){
				// Main Menu puts the cursor and offset back on the top row. The game state is
				// kept, so the first row still reads Continue2play while game is 1.
				outer.no=1;
				outer.fire=0;
				outer.screen=2;
				outer.add=0;
				outer.selecty=0;
			}
			  
			repaint();
		}
		   	 
		/**
		 * Latches up, down and fire for scroll to consume, and moves the main-menu cursor
		 * immediately. On screen 2, no wraps between 1 and 8, and add keeps the cursor row inside
		 * the panel. Key codes -6 and -7 are handled per screen below.
		 */
		public void keyPressed(int keyCode){
			int i=getGameAction(keyCode);
			switch(i)
			{
			case Canvas.UP:
				if(outer.up==0)
					outer.up=1;
				if(outer.screen==2){
					if(outer.selectno>1){
						outer.selectno=outer.selectno-1;
						outer.selecty=outer.selecty-10;
					}
					if(outer.selectno<=1){
						outer.selectno=1;
					}
					// Moving up from row 1 wraps to Exit with add at -30. add then rises by 10 as
					// the cursor reaches rows 3, 2 and 1, so row 1 ends at y 15 with add 0.
					// Example: at row 3 with add -30, add becomes -20 and row 3 is drawn at 35-20
					// = 15.
					outer. no--;
				    	  
					if(outer.no<1){
						outer.fire=0;
						outer.selecty=54;
						outer.selectno=5;
						outer.no=8;
						outer.add=-30;
					}
					if((outer.no==2&&outer.add<=-20)||(outer.no==1&&outer.add<=-10)||(outer. no==3&&outer.add<=-30))
						outer.add=outer.add+10;
				}
				break;
			case Canvas.DOWN:
				if(outer.down==0)
					outer. down=1;
				if(outer.screen==2){
					if(outer.selectno<=3){
						outer.selectno=outer.selectno+1;
						outer.selecty=outer.selecty+10;
					}
					outer.no++;
					if(outer.no>8){
						outer.fire=0;
						outer.selecty=14;
						outer.selectno=1;
						outer.no=1;
						outer.add=0;
					}
					// Moving down shifts the view from row 4: add is -10 at row 4, -20 at row 5
					// and -30 from row 6, which keeps Exit at y 55. Wrapping past 8 returns to row
					// 1 with add 0.
					if(outer.no==4&&outer.add==0){
						outer.add=-10;  
					}
					if(outer.no==5){
						outer.add=-20;  
					}
					if(outer.no==6){
						outer.add=-30;  
					}
				}
				break;
			case Canvas.FIRE:
				if(outer.fire==0)
					outer.fire=1;
				break;
			default:
				if(keyCode==-6){
					// Key code -6 acts as FIRE on the listed screens. On the hall-of-fame prompt
					// it opens the online scores at once, and on the upload prompt it opens name
					// entry with yes set, as the YES command does.
					if(outer.fire==0&&((outer.screen==1)||(outer.screen==0)||(outer.screen==2)||(outer.screen==3)||(outer.screen==4)||(outer.screen==7)||(outer.screen==15)||(outer.screen==5))){
						outer.fire=1;
					}else if(outer.screen==6){
						outer.shwScr=new ShowScore(outer);
						outer.shwScr.cnt=1;
						outer.display.setCurrent(outer.shwScr);
						outer.screen=12;
					}
					else if(outer.screen==13){
						outer.enterName=new Entername(outer);
						outer.display.setCurrent(outer.enterName);
						outer.yes=true;
					}
					else{
						// Any other screen goes back to the main menu.
						outer.screen=2;
						outer.display.setCurrent(outer.intro);
					}	
				}
				else if(keyCode==-7){
					// -7 on the upload prompt declines the upload. The score is staged in row 5,
					// and name entry opens only if it beats at least one of rows 0 to 4. Example:
					// with rows {500,400,300,200,100}, a score of 100 returns to the menu and 101
					// asks for a name.
					if(outer.screen==13){
						outer.scr[5]= outer.score;
						if((outer.score<= outer.scr[0])&& (outer.score<= outer.scr[1])&&(outer.score <= outer.scr[2])&&(outer.score<= outer.scr[3])&&(outer.score<= outer.scr[4])) {
							outer.screen=2;
							outer.no=1;
							outer.display.setCurrent(outer.intro);
						}
						else{
							outer.enterName=new Entername(outer);
							outer.display.setCurrent(outer.enterName);
						}
					}
					if(outer.screen==6){
						outer.screen=2;
						outer.display.setCurrent(outer.intro);
					}
				}
				break;
			}
		}
	}
 
	/**
	 * Canvas shown at the end of a game with the final score. FIRE or key code -6 moves to screen
	 * 13 and shows the Intro, whose paint replaces itself with the upload prompt form.
	 */
	public static class Gameover extends FullCanvas{
		private final BananaSplit_N30 outer;

		/**
		 * Setting screen 15 makes the timer run intro.scroll while this canvas is up. gameend 1
		 * with game 0 turns the menu's first entry into Play Again and makes the next start reset
		 * the game.
		 */
		public Gameover(BananaSplit_N30 outer){
			this.outer = outer;
			outer.screen=15;
			outer.gamePaint=0;
			outer.game= 0;
			outer.gameend=1;
						
			try{
				// The game-over sound plays only if the picture loads, since both sit in the same
				// try.
				outer.imggameover=Image.createImage("/gameover.png");
				outer.playsnd(5);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		public void paint(Graphics g){
			g.setColor(16777212);
			g.fillRect(0,0,outer.w,outer.h);
			// The picture is drawn 10 pixels up, and the score text fills the bottom 23 pixels.
			g.drawImage(outer.imggameover,0,-10,Graphics.TOP|Graphics.LEFT);
  	 	    	
			g.setColor(0x000000);
			// A negative score is shown and kept as 0.
			if(outer.score<=0)
				outer.score=0;
    
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
			g.drawString("You Scored" ,(outer.w/2),(outer.h-23),Graphics.TOP|Graphics.HCENTER);
			g.drawString(""+outer.score ,(outer.w/2),(outer.h-13),Graphics.TOP|Graphics.HCENTER);
		}

		public void keyPressed(int keyCode)
		{
			int gameAction = getGameAction(keyCode);
	        
			switch(gameAction)
			{
			case Canvas.FIRE:
				outer.screen=13;
				outer.display.setCurrent(outer.intro);
				break;
			default:
				if(keyCode==-6){
					outer.screen=13;
					outer.display.setCurrent(outer.intro);
				}
				break;   
			}
		}
	}

	/**
	 * FullCanvas that is the game itself. Each timer tick calls scroll, which repaints, and paint
	 * both advances one frame of game state and draws it, so the game runs at the tick rate. Key
	 * handlers only set flags and peel slots for paint to consume. Walkers, peels, brush, bird and
	 * dog affect one another only through the shared fields.
	 */
	public static class GameCanvas extends FullCanvas {
		private final BananaSplit_N30 outer;
		public GameCanvas(BananaSplit_N30 outer) {
			this.outer = outer;
			// w and h are taken from this canvas, though startApp later sets them to 96 by 65.
			outer.w=getWidth();
			outer.h=getHeight();
			outer.tx=38;outer.ty=43;
			outer.birdflag=0;
			outer.birdfly=0;
			outer.dogy=50;
			outer.dogstop=0;
			outer.brushx=0; outer.brushy=0;
      	     
			outer.level=1;
			outer.poopcnt=0;
	        
			try{
				outer.bg=Image.createImage("/bg.png");
				outer.brush=Image.createImage("/brush.png");
				for(outer.index=0;outer.index<2;outer.index=outer.index+1)
					outer.tripper[outer.index]=Image.createImage("/a0"+(outer.index+1)+".png");      		
				// level is 1 here, so only the level-one walkers load now; level23img follows on
				// the move to level 2.
				if(outer.level==1){
					outer.level1img();
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	
		/**
		 * One game frame, in a fixed order: background and road, the player and any peel in
		 * flight, peels on the road, the brush, player movement and the level-one walkers. From
		 * level 2, the bird, dog and two more walkers follow. Last come level changes, the dog
		 * trigger, penalties and the score bar. Later steps see changes made earlier in the same
		 * frame; a walker released by next_char, for one, is started further down.
		 */
		public void paint(Graphics g) {
			if(outer.checkPause==false)
			{
				// game 1 marks a game in progress, which the menus show as Continue2play.
				outer.game=1;
				DirectGraphics dg =DirectUtils.getDirectGraphics(g);
				g.drawImage(outer.bg, 0,0,Graphics.TOP|Graphics.LEFT);
				g.setColor(0x9e3030);
				// The road is filled from y 49 down with a rectangle larger than the screen, so it
				// reaches the edges.
				g.fillRect(0,49, (outer.w+2),(outer.h+2));
				if(outer.peelfire==0)
					g.drawImage(outer.tripper[0],outer.tx,outer.ty,Graphics.BOTTOM|Graphics.LEFT);//draw tripper
	            
				// A thrown peel falls 3 pixels per frame from ty-2, which is 41. It lands in the
				// near lane after 4 frames (44, 47, 50, 53), or in the far lane once past 63 after
				// 8 frames (65). Landing records the lane and sets touch so walkers can trip on
				// it.
				if(outer.peelfire>=1){ 
					outer.peelsy[outer.peelcnt]=outer.peelsy[outer.peelcnt]+3;
					g.drawImage(outer.tripper[1],outer.tx-1,outer.ty,Graphics.BOTTOM|Graphics.LEFT);//peeling
				   		
					if(outer.peelsy[outer.peelcnt]>=outer.roadly&&outer.peelfire==1){
						outer.peelfire=0;
						outer.peelpos[outer.peelcnt]=1;
						outer.touch[outer.peelcnt]=1;
					}
					else if(outer.peelsy[outer.peelcnt]>=(outer.roadry+1)&&outer.peelfire==2){
						outer.peelfire=0;
						outer.peelpos[outer.peelcnt]=2;
						outer.touch[outer.peelcnt]=1;
					}
				}
				//draw peel
				if(outer.peelcnt<99){
					outer.z=1;
					while(outer.z<=outer.peelcnt){
						if(outer.showpeel[outer.z]==0){
							dg.drawImage(outer.peel,outer.peelsx[outer.z],outer.peelsy[outer.z],Graphics.BOTTOM|Graphics.LEFT,90); 
							outer.z++;
						}
						else 
							outer.z++;
					}
					if(outer.peelcnt>0)
						outer.time1=outer.time1+1;
					else if(outer.peelcnt==0)
						outer.time1=0;
				}
	        
				// The brush is called only when every walker, the dog and the brush are counting
				// down, peels have been out for 90 frames (about 5.4 seconds), and at least one
				// peel is visible. Setting i to peelcnt ends the search loop.
				if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.boyrcnt<0&&outer.girlcnt<0&&outer.dogcnt<0&&outer.brushcnt<0&&outer.time1>=90){
					for(int i=1;i<=outer.peelcnt;i++){
						if(outer.showpeel[i]==0&&outer.sweepcnt<=3){
							outer.brushcnt=0;i=outer.peelcnt;//for loop break 
						}
					}
				}
				// brushcnt 0 starts a pass at y 53. The first pass covers the left half at x 22;
				// when it returns to 0, the second pass covers the right half at x 48.
				if(outer.brushcnt==0){
					if(outer.brushx==0)
						outer.brushx=22;
					else if(outer.brushx==22)
						outer.brushx=48;
	
					outer.brushcnt=1;
					outer.brushy=53;  				  				 
				}
				else{
					// brushcnt steps by 2 from 1. At 3 the brush rises to 50; at exactly 5 it
					// clears the peels on its half; it waits through 13. From 15 it sinks 3 per
					// frame and passes 66 at 25 (y 68).
					if(outer.brushcnt>=1){
						outer.brushcnt=outer.brushcnt+2;
						if(outer.brushcnt<5)
							outer.brushy=outer.brushy-3;
						else if(outer.brushcnt>=5&&outer.brushcnt<15){
							if(outer.brushcnt==5){
								// sweep away the peels on the brush's half of the road
								for(int i=1;i<=outer.peelcnt;i++){
									if(outer.brushx==22&&outer.peelsx[i]<48&&outer.showpeel[i]==0)
										outer.showpeel[i]=1; 
									else if(outer.brushx==48&&outer.peelsx[i]>=48&&outer.showpeel[i]==0)
										outer.showpeel[i]=1; 
								}			   	 					
							}
						}
						else if(outer.brushcnt>=15){
							outer.brushy=outer.brushy+3;
						}
						g.drawImage(outer.brush, outer.brushx,outer.brushy,  Graphics.TOP  |  Graphics.LEFT);
						// A finished left pass sets brushcnt to 0 so the next frame starts the
						// right pass. A finished right pass frees every peel slot, makes the brush
						// idle again and counts one sweep.
						if(outer.brushy>=66&&outer.brushx==22)
							outer.brushcnt=0;
						else if(outer.brushy>=66&&outer.brushx==48){
							outer.peelcnt=0;
							outer.brushcnt=-10;
							outer.brushx=0; 
							outer.time1=0;
							outer.sweepcnt=outer.sweepcnt+1;
						}
					}
				}
	            
				// Held keys move the player 2 pixels per frame, kept between x 18 and 62.
				if(outer.kpr){
					outer.tx=outer.tx +2;
					if(outer.tx>=62)
						outer.tx=62;//check right boundary of road
				}
				else if(outer.kpl){
					outer.tx=outer.tx-2;
					if(outer.tx<=18)
						outer.tx=18;//check left boundary of road
				}

				if(outer.level>=1){	  
					// Each walker block has three states. While every walker, the dog and the
					// brush are counting down, this walker's countdown advances by one; once any
					// of them reaches 0 or is active, every countdown stops. A count of exactly 0,
					// set by the countdown or by next_char, picks a random direction and places
					// the walker. A count of 1 or more walks it.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.girlcnt<0&&outer.boyrcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){
						outer.grlwcnt=outer.grlwcnt+1; 	        		 
					}
					else if(outer.grlwcnt==0){
						outer.grlwdir=random(2);
						grlwinit();
					}
					else if(outer.grlwcnt>=1){
						// The walk counter cycles 2, 3, 4, 5 and back to 2, so a move on even
						// counts comes every second frame.
						outer.grlwcnt=outer.grlwcnt+1;
	
						if(outer.grlwcnt==6)
							outer.grlwcnt=2;
	
						if(outer.grlwdir==0){
							if(outer.grlwfall==0||outer.grlwfall==8){
								if((outer.grlwcnt%2)==0){
									// Forward speed is 4, 6 or 8 pixels per move on levels 1 to 3.
									// From level 2 the walker releases one more walker once per
									// crossing: below x 25, or below 100 on level 3. gen1 prevents
									// a second release.
									if(outer.change==0){
										if (outer.level==1){
											outer.grlwx=outer.grlwx-4;
										}
										else if (outer.level==2){
											outer.grlwx=outer.grlwx-6;
										}
										else if (outer.level==3){
											outer.grlwx=outer.grlwx-8;
										}
										if(outer.level>=2&&outer.grlwx<25&&outer.gen1==1&&outer.change==0){
											outer.gen1=0;
											next_char(outer.gen1);
										}else if(outer.level>=3&&outer.grlwx<100&&outer.gen1==1&&outer.change==0){
											outer.gen1=0;
											next_char(outer.gen1);
										}
									}
									else if(outer.change==1){
										// A walker that tripped walks back at 7 pixels per move.
										outer.grlwx=outer.grlwx+7;
									}
									    
									// A right-to-left walker trips on a landed, visible, unused
									// far-lane peel when its x lies between the peel's x minus 10
									// and plus 2; a peel at 40 catches x 30 to 42. The trip hides
									// the peel, turns the walker back, adds 50, counts a trip and
									// resets walk. On levels 1 and 2 it also releases another
									// walker.
									for(int i=1;i<=outer.peelcnt;i++) {
										if(outer.grlwdir==0&&outer.grlwx<=(outer.peelsx[i]+2)&&(outer.grlwx+10)>=outer.peelsx[i]&&outer.grlwfall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
											outer.grlwfall=1;
											if (outer.level>=1&&outer.level<3){
												outer.gen1=0;
												next_char(outer.gen1);}
											outer.showpeel[i]=1;
											outer.change=1;
											outer.score=outer.score+50; 
											outer.tripcnt=outer.tripcnt+1;
											outer.touch[i]=0;
											outer.walk=0;
											outer.playsnd(2);
										}
									}
								}
									     
								// The frame follows the counter: 2 and 3 draw frame 0, and 4 and 5
								// draw frame 1. A turned-back walker is drawn mirrored.
								if(outer.grlwcnt>=2&&outer.grlwcnt<4){
									if(outer.change==0)
										g.drawImage(outer.grlw[0], outer.grlwx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.change==1)
										dg.drawImage(outer.grlw[0], outer.grlwx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);	     
								}
								else if(outer.grlwcnt>=4&&outer.grlwcnt<6){
									if(outer.change==0)
										g.drawImage(outer.grlw[1], outer.grlwx-4,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.change==1)
										dg.drawImage(outer.grlw[1], outer.grlwx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.grlwcnt>=6&&outer.grlwcnt<8){
									if(outer.change==0)
										g.drawImage(outer.grlw[2], outer.grlwx+4,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.change==1)
										dg.drawImage(outer.grlw[2], outer.grlwx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}				   	 					   	 
							}
							else if((outer.grlwfall>=1)&&(outer.grlwfall!=8)){
								// The fall runs from 1 to 8. Steps 2 to 4 draw frame 3, 5 to 7
								// draw frame 4, and step 8 draws frame 1 and holds, after which
								// the walker walks back.
								outer.grlwfall=outer.grlwfall+1;
					       						     
								if(outer.grlwfall>=2&&outer.grlwfall<5)
									g.drawImage(outer.grlw[3], outer.grlwx+3,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.grlwfall>=5&&outer.grlwfall<8)
									g.drawImage(outer.grlw[4], outer.grlwx+5,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.grlwfall>=7){
									g.drawImage(outer.grlw[1], outer.grlwx+5,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									outer.grlwfall=8;
								}	     
							}
							// Leaving the road ends the crossing: grlw goes back to a 25-frame
							// countdown and re-arms gen1. Only a crossing without a trip adds to
							// walk.
							if(outer.grlwx<=-45&&outer.change==0){
								outer.grlwcnt=-25;
								outer.walk=outer.walk+1;
								outer.gen1=1;
							} 
							else if(outer.grlwx>=110&&outer.change==1){
								outer.grlwcnt=-25;
								outer.gen1=1;
							}
						}
						else if(outer.grlwdir==1){
							// Mirror of the right-to-left case along the near lane. The walker
							// moves right, trips on near-lane peels with its x between the peel's
							// x minus 15 and plus 2, checked on every frame, and turns back at 7
							// per move.
							if((outer.grlwfall==0)||(outer.grlwfall==8)){
								if((outer.grlwcnt%2)==0){
									if(outer.change==0){
										if (outer.level==1){
											outer.grlwx=outer.grlwx+4;
										}
										else if (outer.level==2){
											outer.grlwx=outer.grlwx+6;
										}
										else if (outer.level==3){
											outer.grlwx=outer.grlwx+8;
										}
										if(outer.level>=2&&outer.grlwx>100&&outer.gen1==1&&outer.change==0){
											outer.gen1=0;
											next_char(outer.gen1);
										}else if(outer.level>=3&&outer.grlwx>25&&outer.gen1==1&&outer.change==0){
											outer.gen1=0;
											next_char(outer.gen1);
										}
									}
									else if(outer.change==1){
										outer.grlwx=outer.grlwx-7;
									}
								}
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.grlwdir==1&&(outer.grlwx+15)>=outer.peelsx[i]&&outer.grlwx<=(outer.peelsx[i]+2)&&outer.peelpos[i]==1&&outer.grlwfall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.grlwfall=1;
										if (outer.level>=1&&outer.level<3){
											outer.gen1=0;
											next_char(outer.gen1);}
										outer.showpeel[i]=1;
										outer.change=1;
										outer.score=outer.score+50; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
								  	
								if(outer.grlwcnt>=2&&outer.grlwcnt<4){
									if(outer.change==0)
										dg.drawImage(outer.grlw[0],outer.grlwx+9,outer.roadly, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.change==1)
										g.drawImage(outer.grlw[0],outer.grlwx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
								else if(outer.grlwcnt>=4&&outer.grlwcnt<6){
									if(outer.change==0)
										dg.drawImage(outer.grlw[1],outer.grlwx+(11-4),outer.roadly, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.change==1)
										g.drawImage(outer.grlw[1],outer.grlwx+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								} 
								else if(outer.grlwcnt>=6&&outer.grlwcnt<8){
									if(outer.change==0)
										dg.drawImage(outer.grlw[2],outer.grlwx+(5+2),outer.roadly, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.change==1)
										g.drawImage(outer.grlw[2],outer.grlwx-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
							}
							else if((outer.grlwfall>=1)&&(outer.grlwfall!=8)){
								// Here steps 2 and 3 draw frame 3, 4 to 7 draw frame 4, and step 8
								// draws frame 1 and holds.
								outer.grlwfall=outer.grlwfall+1;         

								if(outer.grlwfall>=2&&outer.grlwfall<4)
									dg.drawImage(outer.grlw[3], outer.grlwx+9,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.grlwfall>=4&&outer.grlwfall<8)     
									dg.drawImage(outer.grlw[4], outer.grlwx+(10),outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
								else if(outer.grlwfall>=5){
									dg.drawImage(outer.grlw[1], outer.grlwx+(8),outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									outer.grlwfall=8;
								}   
							}
							if(outer.grlwx>=110&&outer.change==0){
								outer.grlwcnt=-25;
								outer.walk=outer.walk+1;
								outer.gen1=1;
							} 
							else if(outer.grlwx<=-25&&outer.change==1){
								outer.grlwcnt=-25;
								outer.gen1=1;
							}
						}
					}
	
					// Same three-state pattern as grlw with a 15-frame countdown; each trip adds
					// 50.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.boyrcnt<0&&outer.girlcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){
						outer.mancnt=outer.mancnt+1; 
					}
					else if(outer.mancnt==0){
						outer.mandir=random(2);
						maninit();
					}
					else if(outer.mancnt>=1){ 
						outer.mancnt=outer.mancnt+1;
	
						if(outer.mancnt==6)
							outer.mancnt=2;
	
						if(outer.mandir==0){
							if((outer.manfall==0)||(outer.manfall==8)){
								if((outer.mancnt%2)==0){
									if(outer.c2==0){
										if (outer.level==1){
											outer.manx=outer.manx-4;
										} 
										else if (outer.level==2){
											outer.manx=outer.manx-6;
										}	
										else if (outer.level==3){
											outer.manx=outer.manx-8;
										} 
										if(outer.level>=2&&outer.manx<25&&outer.gen2==1&&outer.c2==0){
											outer.gen2=0;
											next_char(outer.gen2);
										}else if(outer.level>=3&&outer.manx<100&&outer.gen2==1&&outer.c2==0){
											outer.gen2=0;
											next_char(outer.gen2);
										}
									}
									else if(outer.c2==1){
										outer.manx=outer.manx+7;
									}
								}
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.mandir==0&&outer.manx<=(outer.peelsx[i]+2)&&(outer.manx+10)>=outer.peelsx[i]&&outer.manfall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.manfall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen2=0;
											next_char(outer.gen2);}
										outer.showpeel[i]=1;
										outer.c2=1;
										outer.score=outer.score+50; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
							  		    
								if(outer.mancnt>=2&&outer.mancnt<4){
									if(outer.c2==0)
										g.drawImage(outer.man[2], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c2==1)
										dg.drawImage(outer.man[2], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.mancnt>=4&&outer.mancnt<6){
									if(outer.c2==0)
										g.drawImage(outer.man[3], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c2==1)
										dg.drawImage(outer.man[3], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.mancnt>=6&&outer.mancnt<8){
									if(outer.c2==0)
										g.drawImage(outer.man[4], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c2==1)
										dg.drawImage(outer.man[4], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
							}
							else if((outer.manfall>=1)&&(outer.manfall!=8)){
								outer.manfall=outer.manfall+1;         

								if(outer.manfall>=2&&outer.manfall<5)
									g.drawImage(outer.man[1], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.manfall>=5&&outer.manfall<8)     
									g.drawImage(outer.man[0], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.manfall>=7){
									g.drawImage(outer.man[3], outer.manx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
									outer.manfall=8;
								}
							}
								 
							if(outer.manx<=-25&&outer.c2==0){
								outer.mancnt=-15;
								outer.walk=outer.walk+1;
								outer.gen2=1;
							} 
							else if(outer.manx>=110&&outer.c2==1){
								outer.mancnt=-15;
								outer.gen2=1;
							}
						}
						else if(outer.mandir==1){
							if((outer.manfall==0)||(outer.manfall==8)){
								// mancnt never holds 6 or 8 at this point, because 6 was turned
								// into 2 above. A left-to-right man therefore moves only at count
								// 4, every fourth frame.
								if((outer.mancnt==4)||(outer.mancnt==6)||(outer.mancnt==8)){
									if(outer.c2==0){
										if (outer.level==1){
											outer.manx=outer.manx+4;
										} 
										else if (outer.level==2){
											outer.manx=outer.manx+6;
										}	
										else if (outer.level==3){
											outer.manx=outer.manx+8;
										} 
										if(outer.level>=2&&outer.manx>100&&outer.gen2==1&&outer.c2==0){
											outer.gen2=0;
											next_char(outer.gen2);
										}else if(outer.level>=3&&outer.manx>25&&outer.gen2==1&&outer.c2==0){
											outer.gen2=0;
											next_char(outer.gen2);
										}
									}
									else if(outer.c2==1){
										outer.manx=outer.manx-7;
									}
								}
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.mandir==1&&(outer.manx+15)>=outer.peelsx[i]&&outer.manx<=(outer.peelsx[i]+2)&&outer.peelpos[i]==1&&outer.manfall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.manfall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen2=0;
											next_char(outer.gen2);}
										outer.showpeel[i]=1;
										outer.c2=1;
										outer.score=outer.score+50; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
		  					    	    
								if(outer.mancnt>=2&&outer.mancnt<4){
									if(outer.c2==0)
										dg.drawImage(outer.man[2], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL); 
									else if(outer.c2==1)
										g.drawImage(outer.man[2], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT); 
								}
								else if(outer.mancnt>=4&&outer.mancnt<6){
									if(outer.c2==0)
										dg.drawImage(outer.man[3], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c2==1)
										g.drawImage(outer.man[3], outer.manx+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
								else if(outer.mancnt>=6&&outer.mancnt<8){
									if(outer.c2==0)
										dg.drawImage(outer.man[4], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c2==1)
										g.drawImage(outer.man[4], (outer.manx)-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
							}
							else if((outer.manfall>=1)&&(outer.manfall!=8)){
								outer.manfall=outer.manfall+1;         

								if(outer.manfall>=2&&outer.manfall<4){
									dg.drawImage(outer.man[1], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL); 
								} 
								else if(outer.manfall>=4&&outer.manfall<8){   
									dg.drawImage(outer.man[0], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
								}
								else if(outer.manfall>=5){
									dg.drawImage(outer.man[3], outer.manx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL); 
									outer.manfall=8;
								} 
							}
					  
							if(outer.manx>=110&&outer.c2==0){
								outer.mancnt=-15;
								outer.walk=outer.walk+1;
								outer.gen2=1;
							} 		
							else if(outer.manx<=(-25)&&outer.c2==1){
								outer.mancnt=-15;
								outer.gen2=1;
							}
						}
					}

					// Countdown of 30 frames. A trip doubles the score instead of adding to it;
					// 300 becomes 600. The hit zone is wider: from the peel's x minus 19 to plus 2
					// right to left, and minus 15 to plus 10 left to right. Steps are 4 then 6
					// right to left, and 5 then 7 left to right, for level 1 and for levels 2 and
					// 3.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.boyrcnt<0&&outer.girlcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){
						outer.kudicnt=outer.kudicnt+1;
					}else if(outer.kudicnt==0){
						outer.kudidir=random(2);
						kudiinit();
					}else if(outer.kudicnt>=1){
						outer.kudicnt=outer.kudicnt+1;
	
						if(outer.kudicnt==6)
							outer.kudicnt=2;
	
						if(outer.kudidir==0){
							if(outer.kudifall==0||outer.kudifall==8){
								if(((outer.kudicnt)%2)==0){
									if(outer.c3==0){
										if(outer.level==1){
											outer.kudix=outer.kudix-4;
										}
										else if(outer.level==2||outer.level==3)
											outer.kudix=outer.kudix-6;
										if(outer.level>=2&&outer.kudix<25&&outer.gen3==1){
											outer.gen3=0;
											next_char(outer.gen3);
										}else if(outer.level>=3&&outer.kudix<100&&outer.gen3==1){
											outer.gen3=0;
											next_char(outer.gen3);
										}
									}
									else if(outer.c3==1){
										outer.kudix=outer.kudix+4;
									}
								}
								
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.kudidir==0&&outer.kudix<=(outer.peelsx[i]+2)&&(outer.kudix+19)>=outer.peelsx[i]&&outer.kudifall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.kudifall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen3=0;
											next_char(outer.gen3);
										}
										outer.showpeel[i]=1;
										outer.c3=1;
										outer.score=outer.score*2; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
								
								if(outer.kudicnt>=2&&outer.kudicnt<4){
									if(outer.c3==0)
										g.drawImage(outer.kudi[2], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c3==1)
										dg.drawImage(outer.kudi[2], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.kudicnt>=4&&outer.kudicnt<6){
									if(outer.c3==0)
										g.drawImage(outer.kudi[3], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c3==1)
										dg.drawImage(outer.kudi[3], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								} 
								else if(outer.kudicnt>=6&&outer.kudicnt<8){
									if(outer.c3==0)
										g.drawImage(outer.kudi[4], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c3==1)
										dg.drawImage(outer.kudi[4], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
							}
							else if((outer.kudifall>=1)&&(outer.kudifall!=8)){
								outer.kudifall=outer.kudifall+1;         
					   		         
								if(outer.kudifall>=2&&outer.kudifall<4)
									g.drawImage(outer.kudi[1], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.kudifall>=4&&outer.kudifall<8)     
									g.drawImage(outer.kudi[0], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.kudifall>=5){
									g.drawImage(outer.kudi[3], outer.kudix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT); 
									outer.kudifall=8;
								} 
							}
	
							if(outer.kudix<=(-25)&&outer.c3==0){
								outer.kudicnt=-30;
								outer.walk=outer.walk+1;
								outer.gen3=1;
							}
							else if(outer.kudix>=110&&outer.c3==1){
								outer.kudicnt=-30;
								outer.gen3=1;
							} 
						} else if(outer.kudidir==1){
							if((outer.kudifall==0)||(outer.kudifall==8)){       		   
								if((outer.kudicnt==2)||(outer.kudicnt==4)||(outer.kudicnt==6)){
									if(outer.c3==0){
										if(outer.level==1){
											outer.kudix=outer.kudix+5;
										} else if(outer.level==2||outer.level==3){
											outer.kudix=outer.kudix+7;
										}
										if(outer.level>=2&&outer.kudix>100&&outer.gen3==1){
											outer.gen3=0;
											next_char(outer.gen3);
										}else if(outer.level>=3&&outer.kudix>25&&outer.gen3==1){
											outer.gen3=0;
											next_char(outer.gen3);
										}
									}
									else if(outer.c3==1){
										outer.kudix=outer.kudix-6;
									}
								}
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.kudidir==1&&(outer.kudix+15)>=outer.peelsx[i]&&outer.kudix<=(outer.peelsx[i]+10)&&outer.peelpos[i]==1&&outer.kudifall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.kudifall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen3=0;
											next_char(outer.gen3);
										}
										outer.showpeel[i]=1;
										outer.c3=1;
										outer.score=outer.score*2; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
							
								if(outer.kudicnt>=2&&outer.kudicnt<4){
									if(outer.c3==0)
										dg.drawImage(outer.kudi[2], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c3==1)
										g.drawImage(outer.kudi[2], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);	     
								}
								else if(outer.kudicnt>=4&&outer.kudicnt<6){
									if(outer.c3==0)
										dg.drawImage(outer.kudi[3], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c3==1)
										g.drawImage(outer.kudi[3], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);   	     		
								}
								else if(outer.kudicnt>=6&&outer.kudicnt<8){
									if(outer.c3==0)
										dg.drawImage(outer.kudi[4], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c3==1)
										g.drawImage(outer.kudi[4], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
							}
							else if((outer.kudifall>=1)&&(outer.kudifall!=8)){
								outer.kudifall=outer.kudifall+1;         
								if(outer.kudifall>=2&&outer.kudifall<4)
									dg.drawImage(outer.kudi[1], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.kudifall>=4&&outer.kudifall<8)     
									dg.drawImage(outer.kudi[0], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
								else if(outer.kudifall>=5){
									dg.drawImage(outer.kudi[3], outer.kudix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
									outer.kudifall=8;
								}   	
							}
							  		
							if(outer.kudix>=110&&outer.c3==0){
								outer.kudicnt=-30;
								outer.walk=outer.walk+1;
								outer.gen3=1;
							} 
							else if(outer.kudix<=-25&&outer.c3==1){
								outer.kudicnt=-30;
								outer.gen3=1;
							}
						}
					}
	
					// Countdown of 35 frames and 3 pixels per move on every level. A trip halves
					// the score (350 becomes 175) and is not added to tripcnt, so it never
					// advances the level.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.boyrcnt<0&&outer.girlcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){
						outer.buddicnt=outer.buddicnt+1; 
					}
					else if(outer.buddicnt==0){
						outer.buddidir=random(2);
						buddiinit();
					}
					else if(outer.buddicnt>=1){   	 			
						outer.buddicnt=outer.buddicnt+1;
	
						if(outer.buddicnt==6)
							outer.buddicnt=2;
	
						if(outer.buddidir==0){
							if(outer.buddifall==0||outer.buddifall==8){
								if((outer.buddicnt%2)==0){
									if(outer.c4==0){
										outer.buddix=outer.buddix-3;
										if(outer.level>=2&&outer.buddix<25&&outer.gen4==1){
											outer.gen4=0;
											next_char(outer.gen4);
										}else if(outer.level>=3&&outer.buddix<100&&outer.gen4==1){
											outer.gen4=0;
											next_char(outer.gen4);
										}
									}
									else if(outer.c4==1){
										outer.buddix=outer.buddix+4;
									}	    	
								}

								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.buddidir==0&&outer.buddix<=(outer.peelsx[i]+2)&&(outer.buddix+10)>=outer.peelsx[i]&&outer.buddifall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.buddifall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen4=0;
											next_char(outer.gen4);
										} 
										outer.showpeel[i]=1;
										outer.c4=1;
										outer.score=outer.score/2; 
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
							
								if(outer.buddicnt>=2&&outer.buddicnt<4){
									if(outer.c4==0)
										g.drawImage(outer.buddi[2], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c4==1)
										dg.drawImage(outer.buddi[2], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.buddicnt>=4&&outer.buddicnt<6){
									if(outer.c4==0)
										g.drawImage(outer.buddi[3], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c4==1)
										dg.drawImage(outer.buddi[3], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.buddicnt>=6&&outer.buddicnt<8){
									if(outer.c4==0)
										g.drawImage(outer.buddi[4], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c4==1)
										dg.drawImage(outer.buddi[4], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
							}
							else if((outer.buddifall>=1)&&(outer.buddifall!=8)){
								outer.buddifall=outer.buddifall+1;         

								if(outer.buddifall>=2&&outer.buddifall<4)
									g.drawImage(outer.buddi[1], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.buddifall>=4&&outer.buddifall<8)     
									g.drawImage(outer.buddi[0], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.buddifall>=5){
									g.drawImage(outer.buddi[3], outer.buddix,outer.roadry,Graphics.BOTTOM|Graphics.LEFT); 
									outer.buddifall=8;
								} 
							}
							
							// buddi and budda share one slot. When either leaves the road, both go
							// back to counting down, which keeps next_char's rule that both must
							// be idle.
							if(outer.buddix<=(-25)&&outer.c4==0){
								outer.buddicnt=-35;
								outer.walk=outer.walk+1;
								outer.gen4=1;
								outer.buddacnt=-35;}
							else if(outer.buddix>=110&&outer.c4==1){
								outer.buddicnt=-35;
								outer.gen4=1;
								outer.buddacnt=-35;}
						} 
						else if(outer.buddidir==1){   			   			   
							if((outer.buddifall==0)||(outer.buddifall==8)){       		   
								if((outer.buddicnt%2)==0){
									if(outer.c4==0){
										outer.buddix=outer.buddix+3;
										if(outer.level>=2&&outer.buddix>100&&outer.gen4==1){
											outer.gen4=0;
											next_char(outer.gen4);
										}else if(outer.level>=3&&outer.buddix>25&&outer.gen4==1){
											outer.gen4=0;
											next_char(outer.gen4);
										}
									}
									else if(outer.c4==1){
										outer.buddix=outer.buddix-4;
									}			
								}
	
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.buddidir==1&&(outer.buddix+15)>=outer.peelsx[i]&&outer.buddix<=(outer.peelsx[i]+10)&&outer.peelpos[i]==1&&outer.buddifall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.buddifall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen4=0;
											next_char(outer.gen4);
										}
										outer.showpeel[i]=1;
										outer.c4=1;
										outer.score=outer.score/2; 
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
								
								if(outer.buddicnt>=2&&outer.buddicnt<4){
									if(outer.c4==0){
										dg.drawImage(outer.buddi[2],outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									}
									else if(outer.c4==1){
										g.drawImage(outer.buddi[2],outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
									}
								}
								else if(outer.buddicnt>=4&&outer.buddicnt<6){
									if(outer.c4==0){
										dg.drawImage(outer.buddi[3], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									}
									else if(outer.c4==1){
										g.drawImage(outer.buddi[3], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
									}
								} 
								else if(outer.buddicnt>=6&&outer.buddicnt<8){
									if(outer.c4==0){
										dg.drawImage(outer.buddi[4], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									}
									else if(outer.c4==1){
										g.drawImage(outer.buddi[4], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
									}
								}		     	      
							}
							else if((outer.buddifall>=1)&&(outer.buddifall!=8)){
								outer.buddifall=outer.buddifall+1;         
								if(outer.buddifall>=2&&outer.buddifall<4)
									dg.drawImage(outer.buddi[1], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.buddifall>=4&&outer.buddifall<8)     
									dg.drawImage(outer.buddi[0], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
								else if(outer.buddifall>=5){
									dg.drawImage(outer.buddi[3], outer.buddix,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
									outer.buddifall=8;
								} 
							}
							
							if(outer.buddix>=110&&outer.c4==0){
								outer.buddicnt=-35;
								outer.walk=outer.walk+1;
								outer.gen4=1;
								outer.buddacnt=-35;}
							else if(outer.buddix<=-25&&outer.c4==1){
								outer.buddicnt=-35;
								outer.gen4=1;
								outer.buddacnt=-35;}
						}
					}
				   	
					// Countdown of 45 frames, otherwise like buddi: 3 pixels per move, halves the
					// score and adds no trip. Its right-to-left hit zone reaches 25 pixels to the
					// left of the peel.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.boyrcnt<0&&outer.girlcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){
						outer.buddacnt=outer.buddacnt+1;
					}else if(outer.buddacnt==0){
						outer.buddadir=random(2);
						buddainit();
					}
					else if(outer.buddacnt>=1){
						outer.buddacnt=outer.buddacnt+1;
						  		
						if(outer.buddacnt==6)
							outer.buddacnt=2;
						if(outer.buddadir==0){
							if(outer.buddafall==0||outer.buddafall==8){
								if((outer.buddacnt%2)==0){
									if(outer.c5==0){
										outer.buddax=outer.buddax-3;
										if(outer.level>=2&&outer.buddax<25&&outer.gen5==1){
											outer.gen5=0;
											next_char(outer.gen5);
										}else if(outer.level>=3&&outer.buddax<100&&outer.gen5==1){
											outer.gen5=0; 
											next_char(outer.gen5);
										}
									}
									else if(outer.c5==1){
										outer.buddax=outer.buddax+3;
									}
								} 
								   			
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.buddadir==0&&outer.buddax<=(outer.peelsx[i]+2)&&(outer.buddax+25)>=outer.peelsx[i]&&outer.buddafall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.buddafall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen5=0;
											next_char(outer.gen5);
										}
										outer.showpeel[i]=1;
										outer.c5=1;
										outer.score=outer.score/2; 
										outer.touch[i]=0;
										outer.playsnd(2);
										outer.walk=0;
									}
								}
			    	   		 
								if(outer.buddacnt>=2&&outer.buddacnt<4){
									if(outer.c5==0)
										g.drawImage(outer.budda[2], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c5==1)
										dg.drawImage(outer.budda[2], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.buddacnt>=4&&outer.buddacnt<6){
									if(outer.c5==0)
										g.drawImage(outer.budda[3], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c5==1)
										dg.drawImage(outer.budda[3], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.buddacnt>=6&&outer.buddacnt<8){
									if(outer.c5==0)
										g.drawImage(outer.budda[4], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c5==1)
										dg.drawImage(outer.budda[4], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
							}
							else if((outer.buddafall>=1)&&(outer.buddafall!=8)){
								outer.buddafall=outer.buddafall+1;         
	
								if(outer.buddafall>=2&&outer.buddafall<4)
									g.drawImage(outer.budda[1], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.buddafall>=4&&outer.buddafall<8)     
									g.drawImage(outer.budda[0], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.buddafall>=5){
									g.drawImage(outer.budda[3], outer.buddax,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									outer.buddafall=8;
								} 
							}
							
							if(outer.buddax<=(-25)&&outer.c5==0){
								outer.buddacnt=-45;
								outer.walk=outer.walk+1;
								outer.gen5=1;
								outer.buddicnt=-35;
							}
							else if(outer.buddax>=110&&outer.c5==1){
								outer.buddacnt=-45;
								outer.gen5=1;
								outer.buddicnt=-35;
							}
						}else if(outer.buddadir==1){
							if(outer.buddafall==0||outer.buddafall==8){
								if((outer.buddacnt%2)==0){
									if(outer.c5==0){
										outer.buddax=outer.buddax+3;
										if(outer.level>=2&&outer.buddax>100&&outer.gen5==1){
											outer.gen5=0;
											next_char(outer.gen5);
										}else if(outer.level>=3&&outer.buddax>25&&outer.gen5==1){
											outer.gen5=0;
											next_char(outer.gen5);
										}
									}
									else if(outer.c5==1){
										outer.buddax=outer.buddax-3;
									}
								} 
								   
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.buddadir==1&&(outer.buddax+15)>=outer.peelsx[i]&&outer.buddax<=(outer.peelsx[i]+10)&&outer.peelpos[i]==1&&outer.buddafall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.buddafall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen5=0;
											next_char(outer.gen5);}
										outer.showpeel[i]=1;
										outer.c5=1;	
										outer.score=outer.score/2; 
										outer.touch[i]=0;
										outer.walk=0;
										if(outer.sound==0)
											outer.playsnd(2);
									}
								}

								if(outer.buddacnt>=2&&outer.buddacnt<4){
									if(outer.c5==0)
										dg.drawImage(outer.budda[2],outer.buddax,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c5==1)
										g.drawImage(outer.budda[2],outer.buddax,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);	   
								}
								else if(outer.buddacnt>=4&&outer.buddacnt<6){
									if(outer.c5==0)
										dg.drawImage(outer.budda[3],outer.buddax+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c5==1)
										g.drawImage(outer.budda[3],outer.buddax+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
								else if(outer.buddacnt>=6&&outer.buddacnt<8){
									if(outer.c5==0)
										dg.drawImage(outer.budda[4],outer.buddax-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c5==1)
										g.drawImage(outer.budda[4],outer.buddax-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
							}
							else if((outer.buddafall>=1)&&(outer.buddafall!=8)){
								outer.buddafall=outer.buddafall+1; 
								        
								if(outer.buddafall>=2&&outer.buddafall<4)
									dg.drawImage(outer.budda[1], outer.buddax,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.buddafall>=4&&outer.buddafall<8)     
									dg.drawImage(outer.budda[0], outer.buddax,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
								else if(outer.buddafall>=5){
									dg.drawImage(outer.budda[3], outer.buddax,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
									outer.buddafall=8;
								} 
							}
							   	
							if(outer.buddax>=110&&outer.c5==0){
								outer.buddacnt=-45;
								outer.walk=outer.walk+1;
								outer.gen5=1;
								outer.buddicnt=-35;
							}
							else if(outer.buddax<=-25&&outer.c5==1){
								outer.buddacnt=-45;
								outer.gen5=1;
								outer.buddicnt=-35;
							}
						}
					}
				}
				
				// From level 2 the bird, the dog and two more walkers join.
				if(outer.level>=2){	   	 			  
					if(outer.birdflag==0){
						// While no bird is out, each frame has a 1 in 25 chance of sending one in
						// from x 135 at y 15.
						outer.ran=random(25);
						if(outer.ran==1){
							outer.birdflag=1;
							outer.birdfly=1;    	
							outer.birdx=135;
							outer.birdy=15;
							outer.index=0;
							outer.sy=18;
							outer.sheet=0;
						}
					}
					   	 	
					// The bird flies left 3 or 5 pixels per frame on levels 2 and 3. When its x is
					// within tx-1 to tx+5 and no dropping is out, a dropping starts under it. The
					// dropping falls 2 or 3 per frame from y 18 and is moved off screen once it
					// passes ty-8.
					if(outer.birdfly==1&&outer.birddir==0){
						if(outer.level==2)
							outer.birdx= outer.birdx-3;
						else if(outer.level==3)
							outer.birdx= outer.birdx-5;
	
						if(outer.birdx<=outer.tx+5&&outer.birdx>=outer.tx-1&&outer.sheet==0){
							outer.sheet=1;outer.sx=outer.birdx+3;
						}
						else if(outer.sheet==1){
							if(outer.level==2)
								outer.sy=outer.sy+2;
							else if(outer.level==3)
								outer.sy=outer.sy+3;
					   	 			
							g.drawImage(outer.bird[2],outer.sx,outer.sy, Graphics.BOTTOM|Graphics.LEFT);
							// A hit needs the dropping at or below the player's top edge (ty minus
							// the sprite height) and its x within the sprite's width; pp stops
							// this dropping from counting again.
							if(outer.sy>=outer.ty-outer.tripper[1].getHeight()&&outer.pp==0&&outer.sx>=outer.tx&&outer.sx<=outer.tx+outer.tripper[1].getWidth()){
								outer.playsnd(3);
								outer.poopcnt=outer.poopcnt+1;
								outer.pp=1;
							}
					   	 			
							if(outer.sy>(outer.ty-8)){
								outer.sx=-400;
								outer.sy=18;
								outer.sheet=0;outer.pp=0;
							}
						}
					   	 		
						outer.index=outer.index+1;
	               
						// index counts 1 to 4, then back to 0: frame 0 shows at 1 and 2, frame 1
						// at 3 and 4.
						if(outer.index>=0&&outer.index<3)
							g.drawImage(outer.bird[0],outer.birdx,outer.birdy, Graphics.BOTTOM|Graphics.LEFT);    
						else if(outer.index>=3&&outer.index<5){
							g.drawImage(outer.bird[1],outer.birdx,outer.birdy, Graphics.BOTTOM|Graphics.LEFT);    
							if(outer.index==4)
								outer.index=0;
						}
						// && binds tighter than ||. Below a score of 100000 the bird flies on to x
						// -600 before turning; from x 135 on level 2 that takes 245 frames, about
						// 15 seconds. From 100000 it turns at -45. It then comes back from -30,
						// and on reaching 500 or 100 it frees the bird slot.
						if(outer.birdx<=-600&&outer.score<100000||outer.birdx<=-45&&outer.score>=100000){
							outer.birdx=-30;
							outer.index=0;
							outer.birddir=1;
						}
					}
					else if(outer.birddir==1&&outer.birdfly==1){
						if(outer.level==2)
							outer.birdx= outer.birdx+3;
						else if(outer.level==3)
							outer.birdx= outer.birdx+5;
	
						if(outer.birdx<=outer.tx+5&&outer.birdx>=outer.tx-1&&outer.sheet==0){
							outer.sheet=1;outer.sx=outer.birdx+5;
						}
						else if(outer.sheet==1){
							if(outer.level==2)
								outer.sy=outer.sy+2;
							else if(outer.level==3)
								outer.sy=outer.sy+3;
					   	 			
							g.drawImage(outer.bird[2],outer.sx,outer.sy, Graphics.BOTTOM|Graphics.LEFT);
							if(outer.sy>=outer.ty-outer.tripper[1].getHeight()&&outer.sx>=outer.tx&&outer.pp==0&&outer.sx<=outer.tx+outer.tripper[1].getWidth()){
								outer.playsnd(3);
								outer.poopcnt=outer.poopcnt+1;
								outer.pp=1;
							}
	                   
							if(outer.sy>(outer.ty-8)){
								outer.sx=-400;
								outer.sy=18;
								outer.sheet=0;outer.pp=0;
							}
						}
					   	 		
						outer.index=outer.index+1;
	               
						if(outer.index>=0&&outer.index<3)
							dg.drawImage(outer.bird[0],outer.birdx,outer.birdy,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);    
						else if(outer.index>=3&&outer.index<5){
							dg.drawImage(outer.bird[1],outer.birdx,outer.birdy,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);    
							if(outer.index==4)
								outer.index=0;
						}
						if(outer.birdx>=500&&outer.score<100000||outer.birdx>=100&&outer.score>=100000){
							outer.birdx=outer.w;
							outer.birdfly=0;
							outer.birdflag=0;
							outer.birddir=0;
							outer.index=0;
						}
					}
					   	 	
					// The dog counts up only when walk is at least 3 and everything, the dog
					// included, is counting down. The check after the level changes can also set
					// dogcnt to 0 directly. At 0 the dog picks a side and starts at x 150 or -50.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.girlcnt<0&&outer.boyrcnt<0&&outer.dogcnt<0&&outer.brushcnt<0&&outer.walk>=3){
						outer.dogcnt=outer.dogcnt+1; 	        		 
					}
					else if(outer.dogcnt==0){
						outer.dogcnt=1;
						outer.dogdir=random(2);
				
						if(outer.dogdir==0)
							outer.dogx=150;
						else if(outer.dogdir==1)
							outer.dogx=-50;
					}
					    
					// A started dog moves 4 pixels on counts 2 and 4 toward the player. It stops
					// once x reaches tx-8 when coming from the right, or tx+15 when coming from
					// the left. dogstop then rises each frame: sniffing until 6, a pose at 7 and 8
					// that fixes the stream's start, and the stream with sound 4 from 9. The game
					// ends at 19. Within a game nothing puts dogcnt back below 0.
					if(outer.dogcnt>=1){ 
						outer.dogcnt=outer.dogcnt+1; 
						if(outer.dogcnt==6)
							outer.dogcnt=2;
	
						if(outer.dogdir==0){
							if(outer.dogstop==0){   
								if(outer.dogx<=outer.tx-8){
									outer.dogstop=1;
								}
								if(outer.dogcnt==2||outer.dogcnt==4)
									outer.dogx= outer.dogx-4;
				         	    	  
								if(outer.dogcnt>=2&&outer.dogcnt<4)
									g.drawImage(outer.kutta[3],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT);    
								else if(outer.dogcnt>=4&&outer.dogcnt<6)
									g.drawImage(outer.kutta[4],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT);    
							}
							else if(outer.dogstop>=1)
							{
								outer.dogstop=outer.dogstop+1;	 
								if(outer.dogstop==20)
									outer.dogstop=-1;
	  				
								if((outer.dogstop%2)==0&&outer.dogstop<7)
									g.drawImage(outer.kutta[0],outer.dogx,outer.dogy-3, Graphics.BOTTOM|Graphics.LEFT); 
								else if((outer.dogstop%2)!=0&&outer.dogstop<7)
									g.drawImage(outer.kutta[1],outer.dogx,outer.dogy-3, Graphics.BOTTOM|Graphics.LEFT);
								else if(outer.dogstop>=7&&outer.dogstop<9){
									g.drawImage(outer.kutta[2],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT);	
									if(outer.dogstop==8)
									{
										outer.pissx=outer.dogx+16;
										outer.pissy=outer.dogy+2;
									}
								}
								else if(outer.dogstop>=9&&outer.dogstop<20){
									g.drawImage(outer.kutta[5],outer.pissx,outer.pissy, Graphics.BOTTOM|Graphics.LEFT);
									g.drawImage(outer.kutta[1],outer.dogx,outer.dogy-3, Graphics.BOTTOM|Graphics.LEFT);
									outer.pissx=outer.pissx+1;
									outer.pissy=outer.pissy-3;
									outer.playsnd(4) ;
									if(outer.dogstop==19)
									{
										outer.gameend=1;
										outer.End();
									}
								}
							}
						}
						else if(outer.dogdir==1){    	
							if(outer.dogstop==0){ 
								if(outer.dogx>=outer.tx+15){
									outer.dogstop=1;
								}
				        		 
								if(outer.dogcnt==2||outer.dogcnt==4)
									outer.dogx= outer.dogx+4;
	        	
								if(outer.dogcnt>=2&&outer.dogcnt<4)
									dg.drawImage(outer.kutta[3],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);    
								else if(outer.dogcnt>=4&&outer.dogcnt<6)
									dg.drawImage(outer.kutta[4],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);    
							}
							else if(outer.dogstop>=1)
							{
								outer.dogstop=outer.dogstop+1;
	
								if((outer.dogstop%2)==0&&outer.dogstop<7)
									dg.drawImage(outer.kutta[0],outer.dogx,outer.dogy-3, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL); 
								else if((outer.dogstop%2)!=0&&outer.dogstop<7)
									dg.drawImage(outer.kutta[1],outer.dogx,outer.dogy-3, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								else if(outer.dogstop>=7&&outer.dogstop<9){
									dg.drawImage(outer.kutta[2],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									if(outer.dogstop==8)
									{
										outer.pissx=outer.dogx-1;
										outer.pissy=outer.dogy-2;
									}
								}
								else if(outer.dogstop>=9&&outer.dogstop<20){
									dg.drawImage(outer.kutta[2],outer.dogx,outer.dogy, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									dg.drawImage(outer.kutta[5],outer.pissx,outer.pissy, Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									outer.pissx=outer.pissx-1;
									outer.pissy=outer.pissy-2;
									outer.playsnd(4) ;
									if(outer.dogstop==19)
									{
										outer.gameend=1;
										outer.End();
									}
								}
							}
						}
					}	
					     
					// Countdown of 40 frames, from level 2 only. Steps are 5 or 8 right to left
					// and 8 or 10 left to right on levels 2 and 3. A trip adds 50 when she comes
					// from the right and 100 from the left. Her fall ends at step 6.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.girlcnt<0&&outer.boyrcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){		   							
						outer.girlcnt=outer.girlcnt+1; 
					}
					else if(outer.girlcnt==0){
						outer.girldir=random(2);
						girlinit();
					}
					else if(outer.girlcnt>=1){
						outer.girlcnt=outer.girlcnt+1;
	
						if(outer.girlcnt==6)
							outer.girlcnt=2;
	
						if(outer.girldir==0){
							if((outer.girlfall==0)||(outer.girlfall==6)){
								if((outer.girlcnt%2)==0){
									if(outer.c6==0){
										if(outer.level==2)
											outer.girlx=outer.girlx-5;
										if(outer.level==3)
											outer.girlx=outer.girlx-8;
										if(outer.level>=2&&outer.girlx<25&&outer.gen6==1){
											outer.gen6=0;
											next_char(outer.gen6);
										}else if(outer.level>=3&&outer.girlx<100&&outer.gen6==1){
											outer.gen6=0;
											next_char(outer.gen6);
										}  	    
									}
									else if(outer.c6==1){
										outer.girlx=outer.girlx+5;
									}	    	
								}
	
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.girldir==0&&(outer.girlx<=outer.peelsx[i]+2)&&(outer.girlx+12)>=outer.peelsx[i]&&outer.girlfall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.girlfall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen6=0;
											next_char(outer.gen6);
										}							    	     
										outer.showpeel[i]=1;
										outer.c6=1;
										outer.score=outer.score+50; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
								
								if(outer.girlcnt>=2&&outer.girlcnt<4){
									if(outer.c6==0)
										g.drawImage(outer.girl[2], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
									else if(outer.c6==1)
										dg.drawImage(outer.girl[2], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.girlcnt>=4&&outer.girlcnt<6){
									if(outer.c6==0)
										g.drawImage(outer.girl[3], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c6==1)
										dg.drawImage(outer.girl[3], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}	     
								else if(outer.girlcnt>=6&&outer.girlcnt<8){
									if(outer.c6==0)
										g.drawImage(outer.girl[4], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c6==1)
										dg.drawImage(outer.girl[4], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
							}  
							else if((outer.girlfall>=1)&&(outer.girlfall!=6)){
								outer.girlfall=outer.girlfall+1;
	
								// Steps 2 and 3 draw frame 1, 4 and 5 draw frame 0, and step 6
								// draws frame 3 and holds.
								if(outer.girlfall>=2&&outer.girlfall<4)
									g.drawImage(outer.girl[1], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.girlfall>=4&&outer.girlfall<6)     
									g.drawImage(outer.girl[0], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.girlfall>=5){
									g.drawImage(outer.girl[3], outer.girlx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
									outer.girlfall=6;
								} 
							}
							   
							if(outer.girlx<=-25&&outer.c6==0){
								outer.girlcnt=-40;
								outer.walk=outer.walk+1;
								outer.gen6=1;
							}
							else if(outer.girlx>=110&&outer.c6==1){
								outer.girlcnt=-40;
								outer.gen6=1;
							}
						}
						else if(outer.girldir==1){
							if((outer.girlfall==0)||(outer.girlfall==6)){
								if((outer.girlcnt%2)==0){
									if(outer.c6==0){
										if(outer.level==2)
											outer.girlx=outer.girlx+8;
										if(outer.level==3)
											outer.girlx=outer.girlx+10;
										if(outer.level>=2&&outer.girlx>100&&outer.gen6==1){
											outer.gen6=0;
											next_char(outer.gen6);
										}else if(outer.level>=3&&outer.girlx>30&&outer.gen6==1){
											outer.gen6=0;
											next_char(outer.gen6);
										}  	    
									}
									else if(outer.c6==1){
										outer.girlx=outer.girlx-9;
									}	    	
								}
								    	
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.girldir==1&&(outer.girlx+15)>=outer.peelsx[i]&&outer.girlx<=(outer.peelsx[i]+10)&&outer.peelpos[i]==1&&outer.girlfall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.girlfall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen6=0;
											next_char(outer.gen6);
										}								    	     
										outer.showpeel[i]=1;
										outer.c6=1;
										outer.score=outer.score+100; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);
									}
								}
	
								if(outer.girlcnt>=2&&outer.girlcnt<4){
									if(outer.c6==0)
										dg.drawImage(outer.girl[2], outer.girlx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
									else if(outer.c6==1)
										g.drawImage(outer.girl[2], outer.girlx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
								else if(outer.girlcnt>=4&&outer.girlcnt<6){
									if(outer.c6==0)
										dg.drawImage(outer.girl[3], outer.girlx+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
									else if(outer.c6==1)
										g.drawImage(outer.girl[3], outer.girlx+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);	     
								}
								else if(outer.girlcnt>=6&&outer.girlcnt<8){
									if(outer.c6==0)
										dg.drawImage(outer.girl[4], outer.girlx-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c6==1)
										g.drawImage(outer.girl[4], outer.girlx-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}	      
							}  
							else if((outer.girlfall>=1)&&(outer.girlfall!=6)){
								outer.girlfall=outer.girlfall+1;         
	
								if(outer.girlfall>=2&&outer.girlfall<4)
									dg.drawImage(outer.girl[1], outer.girlx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.girlfall>=4&&outer.girlfall<6)     
									dg.drawImage(outer.girl[0], outer.girlx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.girlfall>=5){
									dg.drawImage(outer.girl[3], outer.girlx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									outer.girlfall=6;
								} 
							}
	
							if(outer.girlx>=110&&outer.c6==0)
							{
								outer.girlcnt=-40;
								outer.walk=outer.walk+1;
								outer.gen6=1;
							}
							else if(outer.girlx<=-25&&outer.c6==1)
							{
								outer.girlcnt=-40;
								outer.gen6=1;
							}
						}
					}
				  
					// Countdown of 20 frames, from level 2. Steps of 9 or 11 pixels are the
					// largest of any walker. A trip adds 100 when coming from the right and 50
					// from the left; the fall also ends at step 6.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.girlcnt<0&&outer.boyrcnt<0&&outer.dogcnt<0&&outer.brushcnt<0){
						outer.boyrcnt=outer.boyrcnt+1; 
					}else if(outer.boyrcnt==0){
						outer.boyrdir=random(2);
						boyrinit();
					}else if(outer.boyrcnt>=1)
					{
						outer.boyrcnt=outer.boyrcnt+1;
				
						if(outer.boyrcnt==6)
							outer.boyrcnt=2;
						if(outer.boyrdir==0){
							if((outer.boyrfall==0)||(outer.boyrfall==6)){
								if((outer.boyrcnt%2)==0){
									if(outer.c7==0){
										if(outer.level==2)
											outer.boyrx=outer.boyrx-9;
										if(outer.level==3)
											outer.boyrx=outer.boyrx-11;
										if(outer.level>=2&&outer.boyrx<25&&outer.gen7==1){
											outer.gen7=0;
											next_char(outer.gen7);
										}else if(outer.level>=3&&outer.boyrx<100&&outer.gen7==1){
											outer.gen7=0;
											next_char(outer.gen7);
										}  
									}
									else if(outer.c7==1){
										outer.boyrx=outer.boyrx+9;
									}
								}
								    	
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.boyrdir==0&&outer.boyrx<=outer.peelsx[i]+2&&(outer.boyrx+10)>=outer.peelsx[i]&&outer.boyrfall==0&&outer.peelpos[i]==2&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.boyrfall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen7=0;
											next_char(outer.gen7);}
										outer.playsnd(2);
										outer.showpeel[i]=1;
										outer.c7=1;
										outer.score=outer.score+100;
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
									}
								}
								     
								if(outer.boyrcnt>=2&&outer.boyrcnt<4){
									if(outer.c7==0)
										g.drawImage(outer.boyr[2], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c7==1)
										dg.drawImage(outer.boyr[2], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.boyrcnt>=4&&outer.boyrcnt<6){
									if(outer.c7==0)
										g.drawImage(outer.boyr[3], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c7==1)
										dg.drawImage(outer.boyr[3], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}
								else if(outer.boyrcnt>=6&&outer.boyrcnt<8){
									if(outer.c7==0)
										g.drawImage(outer.boyr[4], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);
									else if(outer.c7==1)
										dg.drawImage(outer.boyr[4], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
								}	      
							} 
							else if((outer.boyrfall>=1)&&(outer.boyrfall!=6)){
								outer.boyrfall=outer.boyrfall+1;         
								     			
								if(outer.boyrfall>=2&&outer.boyrfall<4)
									g.drawImage(outer.boyr[1], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);  
								else if(outer.boyrfall>=4&&outer.boyrfall<6)     
									g.drawImage(outer.boyr[0], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);   
								else if(outer.boyrfall>=5){
									g.drawImage(outer.boyr[3], outer.boyrx,outer.roadry,Graphics.BOTTOM|Graphics.LEFT);         
									outer.boyrfall=6;         
								}
							} 
								     
							if(outer.boyrx<=(-25)&&outer.c7==0){ 
								outer.boyrcnt=-20;
								outer.walk=outer.walk+1;
								outer.gen7=1;
							}
							else if(outer.boyrx>=110&&outer.c7==1){
								outer.boyrcnt=-20;
								outer.gen7=1;
							}
						}
						else if(outer.boyrdir==1){   		   				   
							if((outer.boyrfall==0)||(outer.boyrfall==6)){       		   
								if((outer.boyrcnt%2)==0){
									if(outer.c7==0){
										if(outer.level==2)
											outer.boyrx=outer.boyrx+9;
										if(outer.level==3)
											outer.boyrx=outer.boyrx+11;
										if(outer.level>=2&&outer.boyrx>100&&outer.gen7==1){
											outer.gen7=0;
											next_char(outer.gen7);
										}else if(outer.level>=3&&outer.boyrx>25&&outer.gen7==1){
											outer.gen7=0;
											next_char(outer.gen7);
										}  	    
									}
									else if(outer.c7==1){
										outer.boyrx=outer.boyrx-9;
									}	
								}			
								for(int i=1;i<=outer.peelcnt;i++) {
									if(outer.boyrdir==1&&(outer.boyrx+15)>=outer.peelsx[i]&&outer.boyrx<=(outer.peelsx[i]+10)&&outer.peelpos[i]==1&&outer.boyrfall==0&&outer.showpeel[i]==0&&outer.touch[i]==1){
										outer.boyrfall=1;
										if(outer.level>=1&&outer.level<3){
											outer.gen7=0;
											next_char(outer.gen7);
										} 
										outer.showpeel[i]=1;
										outer.c7=1;
										outer.score=outer.score+50; 
										outer.tripcnt=outer.tripcnt+1;
										outer.touch[i]=0;
										outer.walk=0;
										outer.playsnd(2);	
									}
								}
									    
								if(outer.boyrcnt>=2&&outer.boyrcnt<4){
									if(outer.c7==0)
										dg.drawImage(outer.boyr[2],outer.boyrx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c7==1)
										g.drawImage(outer.boyr[2],outer.boyrx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);	   
								}
								else if(outer.boyrcnt>=4&&outer.boyrcnt<6){
									if(outer.c7==0)
										dg.drawImage(outer.boyr[3],outer.boyrx+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);			     			
									else if(outer.c7==1)
										g.drawImage(outer.boyr[3],outer.boyrx+5,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
								else if(outer.boyrcnt>=6&&outer.boyrcnt<8){
									if(outer.c7==0)
										dg.drawImage(outer.boyr[4],(outer.boyrx-1),outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									else if(outer.c7==1)
										g.drawImage(outer.boyr[4],outer.boyrx-1,outer.roadly,Graphics.BOTTOM|Graphics.LEFT);
								}
							}
							else if((outer.boyrfall>=1)&&(outer.boyrfall!=6)){
								outer.boyrfall=outer.boyrfall+1;         

								if(outer.boyrfall>=2&&outer.boyrfall<4)
									dg.drawImage(outer.boyr[1],outer.boyrx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);  
								else if(outer.boyrfall>=4&&outer.boyrfall<6)     
									dg.drawImage(outer.boyr[0],outer.boyrx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);   
								else if(outer.boyrfall>=5){
									dg.drawImage(outer.boyr[3],outer.boyrx,outer.roadly,Graphics.BOTTOM|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
									outer.boyrfall=6;
								} 
							}
							if(outer.boyrx>=110&&outer.c7==0){
								outer.boyrcnt=-20;
								outer.walk=outer.walk+1;
								outer.gen7=1;
							} 
							else if(outer.boyrx<=-25&&outer.c7==1){
								outer.boyrcnt=-20;
								outer.gen7=1;	
							}
						}
					}
				}

				// level transitions
				if(outer.tripcnt>=10&&outer.level==1){
					// Level 1 ends only when every walker, the dog and the brush are counting
					// down, so the level-two images load between crossings. tripcnt restarts at 0
					// for each level, and level 2 ends at 20 trips without waiting.
					if(outer.mancnt<0&&outer.kudicnt<0&&outer.buddicnt<0&&outer.buddacnt<0&&outer.grlwcnt<0&&outer.boyrcnt<0&&outer.girlcnt<0&&outer.dogcnt<0&&outer.brushcnt<0&&outer.tripcnt>=10){
						outer.level++;
						outer.tripcnt=0;
						outer.level23img();
					}
				}
				else if(outer.tripcnt>=20&&outer.level==2){
					outer.level++;
					outer.tripcnt=0; 
				}
				else if(outer.tripcnt>=30&&outer.level==3){
					// Two trips in one frame can take tripcnt past 30, so reaching or passing it
					// ends the game at level 3.
					outer.gameend=1;
					outer.End();
				}

				if(outer.level>=2&&outer.walk>=3)
				{
					// Three crossings without a trip start the dog from level 2. walk at -100
					// keeps this from firing again until a trip sets walk back to 0.
					outer.dogcnt=0;
					outer.walk=-100;
				}
				// The third finished sweep wipes the score and starts the sweep count over.
				if(outer.sweepcnt>=3)
				{
					outer.score=0;
					outer.sweepcnt=0;
				}

				// The third dropping hit ends the game.
				if(outer.poopcnt>=3)
				{
					outer.gameend=1;
					outer.End();
				}

				g.setColor(0x000000);
				// Score bar: a 10-pixel black strip with the score at the left and the dropping
				// count at the right.
				g.fillRect(0, 0, outer.w, 10);
				//display current score
				g.setColor(0xffffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			     
				if(outer.score<=0)
					outer.score=0;
			  
				g.drawString("SC: "+outer.score, 2,0,Graphics.TOP|Graphics.LEFT);
				g.drawString("P: "+outer.poopcnt, outer.w-1,0,Graphics.TOP|Graphics.RIGHT);
			}
			else if(outer.checkPause){
				// 16711680 is 0xFF0000 and 16777215 is 0xFFFFFF: a red strip with white text
				// across the middle.
				g.setColor(16711680);
				g.fillRect(0,(outer.h/2)-2,outer.w,12);
				g.setColor(16777215);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.drawString("Game Paused",outer.w/2,(outer.h/2)-1,Graphics.TOP|Graphics.HCENTER);			
			}
			// gamePaint counts paints, paused or not, and stops at 5.
			outer.gamePaint=outer.gamePaint+1;
			if(outer.gamePaint>=5)
				outer.gamePaint=5;
		}
		   	
		/**
		 * While paused nothing repaints, so no game time passes; -7 in keyPressed unpauses and
		 * repaints.
		 */
		public void scroll(){
			// pause automatically once the game screen has been hidden
			if((!isShown()&&outer.gamePaint==5)){
				outer.checkPause=true;
			}
			else if(outer.checkPause==false)
				repaint();
		}

		/**
		 * Starts a crossing: direction 0 enters from x 138, off the right edge, and direction 1
		 * from -25. The fall step and turned-back flag are cleared, and the counter is set to 1 so
		 * the next frame walks.
		 */
		public void grlwinit(){
			if(outer.grlwdir==0)
				outer.grlwx= 138;
			else if(outer.grlwdir==1)
				outer.grlwx= -25;
	
			outer.grlwfall=0;	
			outer.grlwcnt=1;
			outer.change=0;
		}

		/**
		 * Starts man's crossing the same way as grlwinit.
		 */
		public void maninit(){
			if(outer.mandir==0)
				outer.manx= 138;
			else if(outer.mandir==1)
				outer.manx= -25;
	
			outer.manfall=0;	
			outer.mancnt=1;
			outer.c2=0;
		}

		public void buddiinit(){
			if(outer.buddidir==0)
				outer.buddix = 138;
			else if(outer.buddidir==1)
				outer.buddix = -25;
   
			outer.buddifall=0;	
			outer.buddicnt=1;
			outer.c4=0;
		}

		public void boyrinit(){
			if(outer.boyrdir==0)
				outer.boyrx = 138;
			else if(outer.boyrdir==1)
				outer.boyrx = -25;
	
			outer.boyrfall=0;	
			outer.boyrcnt=1;
			outer.c7=0;
		}
 
		public void girlinit(){
			if(outer.girldir==0)
				outer.girlx= 138;
			else if(outer.girldir==1)
				outer.girlx= -25;
	 
			outer.girlfall=0;	
			outer.girlcnt=1;
			outer.c6=0;
		}

		/**
		 * kudi enters from x 145 when walking right to left, further out than the others.
		 */
		public void kudiinit(){            	   		
			if(outer.kudidir==0)
				outer.kudix= 145;
			else if(outer.kudidir==1)
				outer.kudix = -25;

			outer.kudifall=0;	
			outer.kudicnt=1;
			outer.c3=0;
		}

		public void buddainit(){	 			
			if(outer.buddadir==0)
				outer.buddax = 138;
			else if(outer.buddadir==1)
				outer.buddax = -25;

			outer.buddafall=0;	
			outer. buddacnt=1;
			outer.c5=0;
		}

		/**
		 * Clears the held flag for the released direction, but only while the game is not paused.
		 */
		public void keyReleased(int keyCode){
			switch(this.getGameAction(keyCode))
			{
			case Canvas.LEFT:
				if(!outer.checkPause)
					outer.kpl=false;
				break;
			case Canvas.RIGHT:
				if(!outer.checkPause)
					outer.kpr=false;
				break;
			}
		}

		/**
		 * In-game keys. A throw takes the next slot at the player's position and sets peelfire to
		 * its lane, which paint uses to move and land the peel.
		 */
		public void  keyPressed(int keyCode){
			switch(getGameAction(keyCode))
			{
			case Canvas.FIRE:
				// Only one peel is in flight at a time, and none is thrown while paused, while
				// the brush is out or once slot 98, the last that paint draws, is taken. FIRE
				// throws into the y 53 lane.
				if(!outer.checkPause&&outer.peelfire==0&&outer.brushcnt<0&&outer.peelcnt<98){
					outer.peelfire=1;
					outer.peelcnt=outer.peelcnt+1;
					outer.showpeel[outer.peelcnt]=0;
					outer.peelsx[outer.peelcnt]=outer.tx;
					outer.peelsy[outer.peelcnt]=outer.ty-2;
				}
				break;
			case Canvas.LEFT:
				if(!outer.checkPause){
					// Movement keys are ignored once the dog is on its way, dogcnt 2 or more.
					if(outer.dogcnt<2)
						outer.kpl=true;
				}
				break;
			case Canvas.RIGHT:
				if(!outer.checkPause){
					if(outer.dogcnt<2)
						outer.kpr=true;
				}
				break;
			default:
				if(keyCode == -6 && !outer.checkPause)
				{
					// -6 leaves for the pause menu with Continue2play highlighted. gamePaint 0
					// keeps the return from pausing before the canvas shows again.
					outer.gamePaint=0;
					outer.selectno=1;
					outer.screen=15;
					outer.display.setCurrent(outer.intro);
				}
				if(keyCode == -7)
				{
					// -7 toggles the pause and repaints, so the banner or the frame appears at
					// once.
					outer.checkPause = !outer.checkPause;
					repaint();
				}
				// Key 0 throws into the far lane, under the same limits as FIRE.
				if (keyCode==Canvas.KEY_NUM0&&!outer.checkPause&&outer.peelfire==0&&outer.brushcnt<0&&outer.peelcnt<98){
					outer.peelfire=2;
					outer.peelcnt=outer.peelcnt+1;
					outer.showpeel[outer.peelcnt]=0;
					outer.peelsx[outer.peelcnt]=outer.tx;
					outer.peelsy[outer.peelcnt]=outer.ty-2;
				}  		
				break;
			}
		}

		// picks a random idle walker and releases it onto the road
		public void next_char(int gen)
		{
			// Draws 0..6 until the drawn walker is idle and allowed at this level. A 2 never
			// matches, and 5 and 6 only match from level 2. When every walker allowed at this
			// level is out (buddi and budda count as out when either walks), nobody is released.
			while(gen==0&&(outer.mancnt<0||outer.grlwcnt<0||(outer.buddicnt<0&&outer.buddacnt<0)||outer.kudicnt<0||(outer.level>=2&&(outer.boyrcnt<0||outer.girlcnt<0))))
			{
				// gen is a copy, so setting it to 1 only ends this loop; the caller's field keeps
				// the 0 it stored. A released walker gets count 0 and is placed by its own block,
				// in this frame if that block comes later in paint, otherwise in the next.
				outer.select=random(7);
				if (outer.select==0&&outer.mancnt<0&&outer.level>=1){
					outer.mancnt=0;
					gen=1; 
				}
				else if (outer.select==1&&outer.grlwcnt<0&&outer.level>=1){
					outer.grlwcnt=0;
					gen=1;   
				}
				else if (outer.select==3&&(outer.buddicnt<0||outer.buddacnt<0)&&outer.level>=1){
					// For the pair, a coin picks budda or buddi. Either is released only while
					// both are idle; otherwise the loop draws again.
					outer.bflag=random(2);
		   
					if(outer.bflag==0&&outer.buddacnt<0&&outer.buddicnt<0){
						outer.buddacnt=0;
						gen=1;
					}
					else if(outer.bflag==1&&outer.buddicnt<0&&outer.buddacnt<0){
						outer.buddicnt=0;
						gen=1;
					}
				}
				else if (outer.select==4&&outer.kudicnt<0&&outer.level>=1){
					outer.kudicnt=0;
					gen=1;
				}
				else if (outer.select==5&&outer.boyrcnt<0&&outer.level>=2){
					outer.boyrcnt=0;
					gen=1;
				}
				else if (outer.select==6&&outer.girlcnt<0&&outer.level>=2){
					outer.girlcnt=0;
					gen=1;
				}
			}				
		}
	
		/**
		 * Returns 0 to i-1. The remainder of nextInt lies between -(i-1) and i-1, and abs makes it
		 * non-negative. A new Random is made on each call and kept in mRandom.
		 */
		public int random(int i)
		{
			outer.mRandom =   new Random();
			return Math.abs( outer.mRandom.nextInt() % i);
		}
	}

	/**
	 * Form that uploads the player's name and score. setData fills it and adds OK. OK starts cnt
	 * at 1, and scroll, ticked on screen 11, sends at cnt 10 on the Timer thread. checkSub lets
	 * only the first OK or Try Again of each attempt start a send.
	 */
	static class SubmitPoints extends Form implements CommandListener {

		private Command cmCancel;
		private Command cmOK;
		private Command cmTry;
		private TextField txtName;
		private String strName;
		private int points;
		private int checkSub;
		public int cnt;
		private final BananaSplit_N30 outer;
		SubmitPoints(BananaSplit_N30 outer) {
			super("Submit Points");
			this.outer = outer;
			cmOK = new Command("OK", Command.SCREEN, 1);
			cmTry=new Command("Try Again", Command.SCREEN,1);
			cmCancel = new Command("Cancel", Command.CANCEL, 1);
			this.addCommand(cmCancel);
			this.setCommandListener(this);
		}
    
		public void scroll()
		{
			// Counting comes before the check, so cnt reaches 10 nine ticks after OK, about half a
			// second, giving the waiting line time to show.
			if(cnt>0)
				cnt++;
			if(cnt==10)
				subPoints();
		}

		// percent-encodes everything except letters, digits, '_', '-' and '.'
		private static String encode(String s)
		{
			StringBuffer sb=new StringBuffer();
			for(int k=0;k<s.length();k++)
			{
				char c=s.charAt(k);
				if((c>='a'&&c<='z')||(c>='A'&&c<='Z')||(c>='0'&&c<='9')||c=='_'||c=='-'||c=='.')
					sb.append(c);
				else
				{
					// Only the low byte of each char is encoded, as two upper-case hex digits: '!'
					// becomes %21 and a newline %0A.
					String hex=Integer.toHexString(c&0xFF).toUpperCase();
					sb.append('%');
					if(hex.length()<2)
						sb.append('0');
					sb.append(hex);
				}
			}
			return sb.toString();
		}

		public void subPoints()
		{
			try
			{
				// Spaces in the name become '_' before encoding. The reply's status is read and
				// the connection closed, then the menu returns with the cursor on row 1.
				HttpConnection ctn=(HttpConnection) Connector.open(outer.getAppProperty("Score-Server")+"/wapsite/SubmitScore.asp?game=BannanaSplit&name="+encode(strName.replace(' ','_'))+"&score="+points+"&series=30");                                                 
				ctn.getResponseCode();
				ctn.close();
				while(this.size()>0)
					this.delete(this.size()-1);
                          
				this.removeCommand(cmOK);
				this.removeCommand(cmTry);
                    
				outer.screen=2;
				outer.no=1;
				outer.selectno=1;
				outer.display.setCurrent(outer.intro);
			}
			catch(Exception ex)
			{
				// On failure, OK is swapped for Try Again, the form shows only the failure line,
				// and checkSub returns to 0 so the next command can send again.
				ex.printStackTrace();
				this.removeCommand(cmOK);
				this.addCommand(cmTry);
				while(this.size()>=1)
				{
					this.delete(this.size()-1);
				}
				checkSub=0;
				this.append("Connection Failed\n");
			}
		}
    
		public void commandAction(Command cmd, Displayable a) {
			if(cmd==cmCancel)
			{
				while(this.size()>0)
				{
					this.delete(this.size()-1);
				}
				this.removeCommand(cmOK);
				this.removeCommand(cmTry);
				outer.screen=2;
				outer.selectno=1;
				outer.display.setCurrent(outer.intro);
				checkSub=0;
				return;
			}
			if(cmd==cmOK)
			{
				// While a send is pending, checkSub passes 1 and further OKs do nothing.
				checkSub+=1;
				if(checkSub==1)
				{
					cnt=1;
					this.append("Submiting your score please wait...");
				}
			}
			else if(cmd==cmTry)
			{
				checkSub+=1;
				if(checkSub==1)
				{
					cnt=1;
					// Keeps only the first item, the failure line, before adding the waiting line.
					while(this.size()>1)
					{
						this.delete(this.size()-1);
					}
					this.append("Submiting your score please wait...");
				}
			}
		}

		/**
		 * Call once before showing the form. It stores the values, resets the counters and adds
		 * the summary and the OK command.
		 */
		public void setData(int points,String strName) {
			this.points = points;
			cnt=0;
			checkSub=0;
			this.strName = new String(strName);
			this.append("Name " + strName + "\nScore " + points + "\n");
			this.addCommand(cmOK);
		}
    
		public int getData() {
			return points;
		}
	}

	/**
	 * Canvas that is never drawn. It builds the info and prompt forms for screens 3, 4, 6, 7 and
	 * 13 and listens for their BACK, YES and NO commands. The commands are the MIDlet's shared
	 * instances, so commandAction tells them apart by identity and tells the screen apart by
	 * outer.screen.
	 */
	public static class Text extends Canvas implements CommandListener{
		private final BananaSplit_N30 outer;
		public Text(BananaSplit_N30 outer){
			this.outer = outer;
		}
			  
		public void paint(Graphics g) {
		}
			
		/**
		 * Each call builds a new form and makes it current at once.
		 */
		public void showForm(){
			if(outer.screen==3){  
				Form frmgame=new Form("Game2play");
				frmgame.append("It\u2019s a beautiful evening at the park with joggers flocking to the track. It couldn\u2019t get any better than this, as you\u2019re here to make \u2018em slip & fall! Throw banana peels in front of them and take them down! Watch out for the neighbourhood mutt. Seeing him sniff around is a sure sign that your game isn\u2019t going too well!! ");
				frmgame.addCommand(outer.cmBack);
				outer. display.setCurrent(frmgame);
				frmgame.setCommandListener(this);
			}
			else if(outer.screen==4){
				Form frmhow=new Form("How2play");
				frmhow.addCommand(outer.cmBack);
				frmhow.append("Press 4 to move left on the bench. Press 6 to move right on the bench. Press 5 to throw a banana peel right next to you. Press 0 to throw a banana peel further away. Avoid the bird-droppings. You have to go home to clean up if they hit you thrice. Make sure the neighbourhood mutt doesn\u2019t use your leg as a fire hydrant, or you go home to wash up. Trip the hot chick and double your score, but cut your score by half if you trip the old man or lady. Watch out for the grumpy broom, it takes away all your points if it appears thrice. ");
				outer.display.setCurrent(frmhow);
				frmhow.setCommandListener(this);
			}else if(outer.screen==7){
				Form frmabout=new Form("About");
				frmabout.addCommand(outer.cmBack);
				frmabout.append("Copyright \u00a9 Sample Studio Ltd."+ " For any enquiries, send an email to games@sample-studio.example. " +
						"Visit us at www.sample-studio.example");
				outer.display.setCurrent(frmabout);  
				frmabout.setCommandListener(this);
			}
			else if(outer.screen==13){
				Form frmsubmit=new Form("Submit Points");
				frmsubmit.addCommand(outer.cmYes);
				frmsubmit.addCommand(outer.cmNo);
				frmsubmit.append("Wanna compete with other gamers? Submit your score now..."+"\t\t\t\t\t\t\t"+"(NOTE:- This functionality is available  only with compatible handsets & operator networks.)");			 
				outer.display.setCurrent(frmsubmit);  
				frmsubmit.setCommandListener(this);
			}
			else if(outer.screen==6){
				Form frmfame=new Form("Hall of Fame");
				frmfame.addCommand(outer.cmYes);
				frmfame.addCommand(outer.cmNo);
				frmfame.append("Top 10 Scores"+" Downloading data may take some time."+"\t\t\t\t\t\t\t\t"+"(NOTE:- This functionality is available only with compatible handsets & operator networks.)");
				outer.display.setCurrent(frmfame);  
				frmfame.setCommandListener(this);
			}
		}

		/**
		 * screen stays at 6 or 13 while that form is up, which is how YES and NO know which prompt
		 * they answer.
		 */
		public void commandAction(Command cmd,Displayable d){
			if(cmd==outer.cmBack){
				outer.screen=2; 		          	        
				outer.display.setCurrent(outer.intro);
			}
			if(cmd==outer.cmYes){
				if(outer.screen==6){
					outer.shwScr=new ShowScore(outer);
					outer.shwScr.cnt=1;
					outer.display.setCurrent(outer.shwScr);
					outer.screen=12;
				}
				else if(outer.screen==13){
					outer.enterName=new Entername(outer);
					outer.display.setCurrent(outer.enterName);
					outer.yes=true;
				}
			}
			// NO on the upload prompt still offers name entry, with yes false, when the score
			// beats one of the top five; the test matches key -7 in the Intro.
			if(cmd==outer.cmNo){
				if(outer.screen==6){
					outer.screen=2;
					outer.display.setCurrent(outer.intro);
				}else if(outer.screen==13){
					outer.yes=false;
					outer.scr[5]= outer.score;
					if((outer.score<= outer.scr[0])&& (outer.score<= outer.scr[1])&&(outer.score <= outer.scr[2])&&(outer.score<= outer.scr[3])&&(outer.score<= outer.scr[4]))
					{
						outer.screen=2;
						outer.no=1;
						outer.display.setCurrent(outer.intro);
					}
					else{
						outer.enterName=new Entername(outer);
						outer.display.setCurrent(outer.enterName);
					}
				}
			}
		}
	}

	/**
	 * Form for the player's name, at most 7 characters, held in the shared TextField outer.name.
	 * OK with a non-empty name stores the score, saves the table, then opens the upload form or
	 * returns to the menu depending on yes. Cancel returns without saving.
	 */
	static class Entername extends Form implements CommandListener{
		private Command cmCancel;
		private Command cmOK;
		private final BananaSplit_N30 outer;
	       
		Entername(BananaSplit_N30 outer){
			super("Enter Your Name");
			this.outer = outer;
			cmOK = new Command("OK", Command.SCREEN, 1);
			cmCancel = new Command("Cancel", Command.CANCEL, 1);
		  	 
			outer.name = new TextField("Your name:", "",7, TextField.ANY);
			this.addCommand(cmOK);
			this.addCommand(cmCancel);
			this.append(outer.name);
			this.setCommandListener(this);	   
		}
	        
		public void commandAction(Command cmd,Displayable d){
			if(cmd==cmOK){
				// An empty name leaves the form up and changes nothing.
				if((outer.name.getString().length())!=0){	    			
					outer.name1= outer.name.getString();
					// The save format's delimiters become '_' in the name, so readScores can
					// read the table back.
					for(int k=0;k<11;k++)
						outer.name1=outer.name1.replace("@/*~^()!#%&".charAt(k),'_');
		 	 	    	
					//add score
					outer. scr[5]= outer.score;
					// The new entry goes into row 5, and Sorting moves it into place; the lowest
					// of the six ends in row 5, off the shown list. Example: with the top five
					// ending in 100, a new 150 moves up and 100 drops to row 5.
					outer. str[5]= outer.name1;
					outer. Sorting();
					// Serialized in the same delimiter format readScores reads back.
					outer.store= outer.str[0]+"@"+outer.scr[0]+"/"+outer.str[1]+"*"+outer.scr[1]+"~"+outer.str[2]+"^"+outer.scr[2]+"("+outer.str[3]+")"+outer.scr[3]+"!"+outer.str[4]+"#"+outer.scr[4]+"%"+outer.str[5]+"&"+outer.scr[5];
					// SaveGame.saveGame receives the whole serialized table.
					SaveGame.saveGame(outer.store);
					System.out.println("store "+outer.store);
	
					// gameend 1 makes the next start from the menu a fresh game through PlayAgain.
					outer.gamePaint=0;
					outer.fire=0;			
					outer.gameend=1; 
					if(outer.yes){
						// Screen 11 makes the timer tick the new upload form.
						outer.screen=11;
						outer.subPts=new SubmitPoints(outer);
						outer.subPts.setData(outer.score,outer.name1);
						outer.display.setCurrent(outer.subPts);
					} 
					else{
						outer.screen=2;
						outer.no=1;
						outer.display.setCurrent(outer.intro);
					}
				}
			}else if(cmd==this.cmCancel){ 
				outer.screen=2;
				outer.no=1;
				outer.display.setCurrent(outer.intro);
			} 
		}
	}
}
