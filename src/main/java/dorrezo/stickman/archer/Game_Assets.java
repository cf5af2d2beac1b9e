/*
 * Holds each texture region, animation and sound as a static field loaded from a GLGame.
 * loadSplashScreen loads the splash atlas on its own, and load then cuts regions from the game
 * atlas and the background sheet and opens the audio files. reload re-uploads the three atlases
 * and dispose releases them and the sounds. playSound and playMusic check
 * Games_Settings.soundEnabled before playing anything.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.Music;
import com.stickman.archer.framework.Sound;
import com.stickman.archer.framework.gl.Animation;
import com.stickman.archer.framework.gl.Texture;
import com.stickman.archer.framework.gl.TextureRegion;
import com.stickman.archer.framework.impl.GLGame;

public class Game_Assets
{
	// Splash Screen
	public static Texture atlasSplashScreen;
	/**
	 * Covers the whole 800 by 480 splash atlas from its origin.
	 */
	public static TextureRegion splashBackground;
	
	// Backgrounds
	public static Texture atlasGameScreen, atlasScreen;
	public static TextureRegion mmsLogo;
	
	// Sounds and Music
	public static Music wAmbience;
	
	public static Sound uiClick;
	public static Sound wBodyShot, wBodyBreaking;
	public static Sound wHeadShot;
	public static Sound wShootArrow;
	public static Sound wRetainBow;
	public static Sound wGameOver;
	
	// Game Assets
	public static TextureRegion wChar, wEnemy;
	public static TextureRegion wCharHead, wEnemyHead;
	public static TextureRegion wCharArrow, wEnemyArrow;
	public static TextureRegion[] wBackground;
	public static TextureRegion[] Background;
	
	public static TextureRegion[] wCharBowFrames, wEnemyBowFrames;
	public static Animation wCharBowAnimation, wEnemyBowAnimation;
	
	public static TextureRegion[] wCharDyingFrames, wEnemyDyingFrames;
	public static Animation wCharDying, wEnemyDying;
	
	public static TextureRegion[] wCharDyingHSFrames, wEnemyDyingHSFrames;
	public static Animation wCharDyingHS, wEnemyDyingHS;
	
	public static TextureRegion[] wBloodFrames;
	public static Animation wBlood;
	
	public static TextureRegion[] wBloodSplashFrames;
	public static Animation wBloodSplash;
	
	// UI
	public static TextureRegion uiPopUp;
	public static TextureRegion[] uiConnectionState;
	public static TextureRegion[] uiNumbers24Red, uiNumbers24White;
	public static TextureRegion[] uiNumbers48;
	public static TextureRegion uiScore24Red, uiBest24Red;
	public static TextureRegion uiScore24White, uiBest24White;
	public static TextureRegion uiLifeFrame;
	public static TextureRegion uiLifeFull, uiLifeEmpty;
    public static TextureRegion uiPause, uiPlay, uiRestart;
    public static TextureRegion uiSoundOn, uiSoundOff;
    public static TextureRegion uiMainMenu, uiExit;
    public static TextureRegion uiAchievements, uiLeaderboard;
    public static TextureRegion uiGameServices;
    public static TextureRegion uiSignIn, uiSignOut, uiBack;
    
    public static TextureRegion[] colorBlackAlpha10_100;
    public static Animation fadingOut, fadingIn;
    
 // 'atlasGameScreen'
    public static TextureRegion colorRed70;
    
	/**
	 * Must run before reload or dispose, since both touch atlasSplashScreen.
	 */
	public static void loadSplashScreen(GLGame glGame)
	{
		atlasSplashScreen = new Texture(glGame, "atlasSplashScreen800x480.png");
		splashBackground = new TextureRegion(atlasSplashScreen, 0.0f, 0.0f, 800.0f, 480.0f);
	}
	
	/**
	 * Graphics come before audio, and both read their files through the given GLGame.
	 */
	public static void load(GLGame glGame)
	{
		loadGraphics(glGame);
		loadAudio(glGame);
	}
	
	public static void loadGraphics(GLGame glGame)
	{
		int i;
		
		atlasGameScreen = new Texture(glGame, "atlasGameScreen800x480.png");
		atlasScreen = new Texture(glGame, "screenbg.png");
		
		mmsLogo = new TextureRegion(atlasGameScreen, 1147.0f, 146.0f, 400.0f, 208.0f);
		
		wChar = new TextureRegion(atlasGameScreen, 161.0f, 0.0f, 32.0f, 96.0f);
		wEnemy = new TextureRegion(atlasGameScreen, 161.0f, 485.0f, 32.0f, 96.0f);
		
		wCharHead = new TextureRegion(atlasGameScreen, 194.0f, 0.0f, 32.0f, 32.0f);
		wEnemyHead = new TextureRegion(atlasGameScreen, 194.0f, 485.0f, 32.0f, 32.0f);
		
		wCharArrow = new TextureRegion(atlasGameScreen, 227.0f, 0.0f, 64.0f, 32.0f);
		wEnemyArrow = new TextureRegion(atlasGameScreen, 227.0f, 485.0f, 64.0f, 32.0f);
		
		// Array sizes match the loop below: five-entry arrays fill on every pass, four-entry ones
		// only while i is below 4.
		wBackground = new TextureRegion[4];
		Background = new TextureRegion[4];
		wCharBowFrames = new TextureRegion[5];
		wEnemyBowFrames = new TextureRegion[5];
		
		wCharDyingFrames = new TextureRegion[4];
		wEnemyDyingFrames = new TextureRegion[4];
		wCharDyingHSFrames = new TextureRegion[4];
		wEnemyDyingHSFrames = new TextureRegion[4];
		
		wBloodFrames = new TextureRegion[5];
		
		for(i = 0; i < 5; i++)
		{
			// Frames are 96 high and stacked 97 apart, leaving a one-pixel gap; the enemy set
			// repeats the layout starting 485 lower, so frame 2 sits at y 194 for the character
			// and 679 for the enemy.
			wCharBowFrames[i] = new TextureRegion(atlasGameScreen, 0.0f, (i * 97.0f), 160.0f, 96.0f);
			wEnemyBowFrames[i] = new TextureRegion(atlasGameScreen, 0.0f, (i * 97.0f) + 485.0f, 160.0f, 96.0f);
			// Blood frames run sideways in a row at y 970, each 256 wide with the same one-pixel
			// gap, so frame 4 starts at x 1028.
			wBloodFrames[i] = new TextureRegion(atlasGameScreen, (i * 257.0f), 970.0f, 256.0f, 48.0f);

			if(i < 4)
			{
				// Eight-pixel tiles spaced 11 apart from y 1, so index 3 starts at y 34.
				wBackground[i] = new TextureRegion(atlasGameScreen, 597.0f, (i * 11.0f) + 1.0f, 8.0f, 8.0f);
				// Full-screen backgrounds sit two by two in screenbg.png.
				Background[i] = new TextureRegion(atlasScreen, (i % 2) * 800.0f, (i / 2) * 480.0f, 800.0f, 480.0f);
				
				// Dying frames start one 97-pixel slot below the standing sprite at (161, 0); the
				// enemy set starts at 582, which is 485 plus 97.
				wCharDyingFrames[i] = new TextureRegion(atlasGameScreen, 161.0f, (i * 97.0f) + 97.0f, 160.0f, 96.0f);
				wEnemyDyingFrames[i] = new TextureRegion(atlasGameScreen, 161.0f, (i * 97.0f) + 582.0f, 160.0f, 96.0f);
				
				// Same rows as the dying frames, one 161-wide column further right at x 322.
				wCharDyingHSFrames[i] = new TextureRegion(atlasGameScreen, 322.0f, (i * 97.0f) + 97.0f, 160.0f, 96.0f);
				wEnemyDyingHSFrames[i] = new TextureRegion(atlasGameScreen, 322.0f, (i * 97.0f) + 582.0f, 160.0f, 96.0f);
			}
		}
		
		// Only the first three of the five bow frames play, each for 0.150 seconds.
		wCharBowAnimation = new Animation(0.150f, wCharBowFrames[0], wCharBowFrames[1], wCharBowFrames[2]);
		wEnemyBowAnimation = new Animation(0.150f, wEnemyBowFrames[0], wEnemyBowFrames[1], wEnemyBowFrames[2]);
		
		wCharDying = new Animation(0.100f, wCharDyingFrames);
		wEnemyDying = new Animation(0.100f, wEnemyDyingFrames);
		
		wCharDyingHS = new Animation(0.100f, wCharDyingHSFrames);
		wEnemyDyingHS = new Animation(0.100f, wEnemyDyingHSFrames);
		
		wBlood = new Animation(0.070f, wBloodFrames);
		
		wBloodSplashFrames = new TextureRegion[6];
		for(i = 0; i < 6; i++)
			wBloodSplashFrames[i] = new TextureRegion(atlasGameScreen, (i * 257.0f), 1019.0f, 256.0f, 256.0f);
			
		wBloodSplash = new Animation(0.070f, wBloodSplashFrames);
		
		uiPopUp = new TextureRegion(atlasGameScreen, 1542.0f, 841.0f, 480.0f, 288.0f);
		
		uiConnectionState = new TextureRegion[3];
		
		for(i = 0; i < 3; i++)
		{
			// Three 176 by 24 strips stacked 25 apart from y 269.
			uiConnectionState[i] = new TextureRegion(atlasGameScreen, 970.0f, (i * 25.0f) + 269.0f, 176.0f, 24.0f);
		}
		
		uiLifeFrame = new TextureRegion(atlasGameScreen, 490.0f, 0.0f, 64.0f, 16.0f);
		uiLifeFull = new TextureRegion(atlasGameScreen, 556.0f, 1.0f, 16.0f, 16.0f);
		uiLifeEmpty = new TextureRegion(atlasGameScreen, 575.0f, 1.0f, 16.0f, 16.0f);
		
		uiPause = new TextureRegion(atlasGameScreen, 662.0f, 0.0f, 32.0f, 48.0f);
		uiPlay = new TextureRegion(atlasGameScreen, 1147.0f, 0.0f, 96.0f, 96.0f);
		uiRestart = new TextureRegion(atlasGameScreen, 1244.0f, 0.0f, 96.0f, 96.0f);
		uiSoundOn = new TextureRegion(atlasGameScreen, 1341.0f, 0.0f, 96.0f, 96.0f);
		uiSoundOff = new TextureRegion(atlasGameScreen, 1438.0f, 0.0f, 96.0f, 96.0f);
		uiMainMenu = new TextureRegion(atlasGameScreen, 1535.0f, 0.0f, 96.0f, 96.0f);
		uiExit = new TextureRegion(atlasGameScreen, 1632.0f, 0.0f, 96.0f, 96.0f);
		uiAchievements = new TextureRegion(atlasGameScreen, 1729.0f, 0.0f, 96.0f, 96.0f);
		uiLeaderboard = new TextureRegion(atlasGameScreen, 1826.0f, 0.0f, 96.0f, 96.0f);
		uiGameServices = new TextureRegion(atlasGameScreen, 1923.0f, 0.0f, 96.0f, 96.0f);
		
		uiSignIn = new TextureRegion(atlasGameScreen, 1729.0f, 97.0f, 96.0f, 96.0f);
		uiSignOut = new TextureRegion(atlasGameScreen, 1826.0f, 97.0f, 96.0f, 96.0f);
		uiBack = new TextureRegion(atlasGameScreen, 1923.0f, 97.0f, 96.0f, 96.0f);
		
		uiScore24Red = new TextureRegion(atlasGameScreen, 945.0f, 0.0f, 112.0f, 24.0f);
		uiBest24Red = new TextureRegion(atlasGameScreen, 1058.0f, 0.0f, 88.0f, 24.0f);
		
		uiScore24White = new TextureRegion(atlasGameScreen, 945.0f, 25.0f, 112.0f, 24.0f);
		uiBest24White = new TextureRegion(atlasGameScreen, 1058.0f, 25.0f, 88.0f, 24.0f);
		
		uiNumbers24Red = new TextureRegion[10];
		uiNumbers24White = new TextureRegion[10];
		uiNumbers48 = new TextureRegion[10];
		
		for(i = 0; i < 10; i++)
		{
			// Red and white strips share columns 25 apart from x 695, with the white row one
			// 25-pixel step below the red; the 48-pixel set uses a 49 stride from x 1147.
			uiNumbers24Red[i] = new TextureRegion(atlasGameScreen, (i * 25.0f) + 695.0f, 0.0f, 24.0f, 24.0f);
			uiNumbers24White[i] = new TextureRegion(atlasGameScreen, (i * 25.0f) + 695.0f, 25.0f, 24.0f, 24.0f);
			uiNumbers48[i] = new TextureRegion(atlasGameScreen, (i * 49.0f) + 1147.0f, 97.0f, 48.0f, 48.0f);
		}
		
		colorBlackAlpha10_100 = new TextureRegion[10];
		
		for(i = 0; i < 10; i++)
			colorBlackAlpha10_100[i] = new TextureRegion(atlasGameScreen, (i * 11.0f) + 487.0f, 20.0f, 8.0f, 8.0f);
		
		// Ten frames at 0.03 seconds span 0.3 seconds, the FADE_DURATION of
		// Dorrezo_Studo_TransitionFade, which drives these animations with its own timer.
		fadingOut = new Animation(0.03f, colorBlackAlpha10_100);
		
		// Same ten regions in reverse order, so the fade in plays the fade out backwards.
		fadingIn = new Animation(0.03f, colorBlackAlpha10_100[9], colorBlackAlpha10_100[8], colorBlackAlpha10_100[7],
				colorBlackAlpha10_100[6], colorBlackAlpha10_100[5], colorBlackAlpha10_100[4], colorBlackAlpha10_100[3],
				colorBlackAlpha10_100[2], colorBlackAlpha10_100[1], colorBlackAlpha10_100[0]);
		
		colorRed70 = new TextureRegion(atlasGameScreen, 608.0f, 1.0f, 8.0f, 8.0f);
	}
	
	public static void loadAudio(GLGame glGame)
	{
		// The ambience loops at full volume but only starts when playMusic is called with sound
		// enabled.
		wAmbience = glGame.getAudio().newMusic("forestAmbience1.ogg");
		wAmbience.setLooping(true);
		wAmbience.setVolume(1.0f);
		
		uiClick = glGame.getAudio().newSound("keyPressed.ogg");
		
		wRetainBow = glGame.getAudio().newSound("retainBow.ogg");
		wShootArrow = glGame.getAudio().newSound("arrowShoot.ogg");
		
		wBodyShot = glGame.getAudio().newSound("stab1.ogg");
		
		// wHeadShot reuses the body-shot file, and wBodyBreaking and wGameOver reuse the click
		// file, yet each is a separate field that dispose releases on its own.
		wHeadShot = glGame.getAudio().newSound("stab1.ogg");
		wBodyBreaking = glGame.getAudio().newSound("keyPressed.ogg");
		
		wGameOver = glGame.getAudio().newSound("keyPressed.ogg");
	}
	
	/**
	 * Assumes all three atlases were loaded; otherwise this throws NullPointerException.
	 */
	public static void reload()
	{
		atlasGameScreen.reload();
		atlasScreen.reload();
		
		atlasSplashScreen.reload();
	}

	public static void playSound(Sound sound)
	{
		// With sound off nothing plays and nothing is kept for later; with sound on the volume is
		// fixed at 1.
		if(Games_Settings.soundEnabled)
			sound.play(1);
	}
	
	public static void playMusic(Music music)
	{
		if(Games_Settings.soundEnabled)
		{
			music.play();
		}
	}
	
	/**
	 * Not gated by soundEnabled, so turning sound off can still pause music that is already
	 * playing.
	 */
	public static void pauseMusic(Music music)
	{
		music.pause();
	}
	
	public static void pauseAllMusic()
	{
		// The ambience track is the only Music field, so pausing it pauses all the music this
		// class holds.
		wAmbience.pause();
	}
	
	/**
	 * Releases the three atlases and every sound field, so loadSplashScreen and load must both
	 * have run first or a null field throws.
	 */
	public static void dispose()
	{
		atlasGameScreen.dispose();
		atlasScreen.dispose();
		
		atlasSplashScreen.dispose();
		
		wAmbience.dispose();
		
		uiClick.dispose();
		wRetainBow.dispose();
		wShootArrow.dispose();
		
		wBodyShot.dispose();
		wHeadShot.dispose();
		wBodyBreaking.dispose();
		
		wGameOver.dispose();
	}
}
