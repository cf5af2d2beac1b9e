/*
 * Runs one play session: each frame, update turns touches into pause, menu, pop-up or aiming
 * actions, advances the shared world while running, and watches for the world ending. present then
 * draws the world and a state-dependent overlay in one sprite batch. Screen fades gate both
 * phases: while a fade runs, update handles no input and, once a fade-out ends, replaces this
 * screen with a fresh game or the main menu. The world object is shared through Games_Settings and
 * is reset on construction, and ScreenWorldListener turns world events into sounds.
 */
package dorrezo.stickman.archer;

import com.stickman.archer.framework.Game;
import com.stickman.archer.framework.Input;
import com.stickman.archer.framework.gl.Camera2D;
import com.stickman.archer.framework.gl.SpriteBatcher;
import com.stickman.archer.framework.impl.GLGraphics;
import com.stickman.archer.framework.impl.GLScreen;
import com.stickman.archer.framework.math.OverlapTester;
import com.stickman.archer.framework.math.Rectangle;
import com.stickman.archer.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The in-game screen. The state field holds GAME_STATE_RUNNING, GAME_STATE_PAUSED or
 * GAME_STATE_OVER, and both update and renderUI switch on it.
 */
public class GameScreen
  extends GLScreen
{
  public static final int GAME_STATE_RUNNING = 0;
  public static final int GAME_STATE_PAUSED = 1;
  public static final int GAME_STATE_OVER = 2;
  /**
   * Created at field initialisation so the constructor can hand it to the world right after the
   * reset.
   */
  private Stickman_World.WorldListener listener = new ScreenWorldListener();
  private Stickman_World world;
  private GLGraphics glGraphics;
  private Camera2D cam;
  private SpriteBatcher batcher;
  /**
   * One vector reused for every touch and overwritten in place by the camera conversion, so it is
   * only valid inside the current loop pass.
   */
  private Vector2 touchPoint;
  /**
   * Hit areas in the camera's 720 by 480 world units, grouped by the state in which they are
   * tested.
   */
  private Rectangle runningPauseBounds;
  private Rectangle pausedPlayBounds;
  private Rectangle pausedRestartBounds;
  private Rectangle pausedSoundBounds;
  private Rectangle pausedAchievementsBounds;
  private Rectangle pausedLeaderboardsBounds;
  private Rectangle pausedMenuBounds;
  private Rectangle overRestartBounds;
  private Rectangle overAchievementsBounds;
  private Rectangle overLeaderboardsBounds;
  private Rectangle overMenuBounds;
  /**
   * Buttons of the sign-in pop-up; these are the only areas tested while isPopUpActive is true.
   */
  private Rectangle yesBounds;
  private Rectangle noBounds;
  private boolean touchedDown;
  /**
   * Set by a button on touch up and turned into an open pop-up at the start of the next update.
   */
  private boolean openAchievements;
  private boolean openLeaderboards;
  private boolean isPopUpActive;
  private boolean fadeRestart;
  /**
   * Set by the pop-up's yes button; the next update clears it and returns early, skipping that
   * frame's input and world step.
   */
  private boolean connect;
  private int state;
  
  public GameScreen(Game game)
  {
    super(game);
    
    world = Games_Settings.world;
    glGraphics = glGame.getGLGraphics();
    
    // The world is reset before the listener is attached, so events raised during the reset do not
    // reach this screen's sounds.
    GAMITO_Template.resetWorld();
    world.listener = listener;
    
    // Fixed 720 by 480 view; every touch is converted into these units before being tested against
    // the bounds below.
    cam = new Camera2D(glGraphics, 720.0F, 480.0F);
    
    batcher = glGame.batcher;
    
    touchPoint = new Vector2();
    runningPauseBounds = new Rectangle(0.0F, 0.0F, 72.0F, 80.0F);
    // Each rectangle starts at the lower-left corner of its button sprite: the play button is
    // drawn centred at (212, 314) with size 96, and 212 - 48 = 164 and 314 - 48 = 266.
    pausedPlayBounds = new Rectangle(164.0F, 266.0F, 96.0F, 96.0F);
    pausedRestartBounds = new Rectangle(312.0F, 266.0F, 96.0F, 96.0F);
    pausedSoundBounds = new Rectangle(164.0F, 118.0F, 96.0F, 96.0F);
    
    pausedAchievementsBounds = new Rectangle(460.0F, 266.0F, 96.0F, 96.0F);
    pausedLeaderboardsBounds = new Rectangle(460.0F, 118.0F, 96.0F, 96.0F);
    pausedMenuBounds = new Rectangle(312.0F, 118.0F, 96.0F, 96.0F);
    
    overRestartBounds = new Rectangle(120.0F, 82.0F, 96.0F, 96.0F);
    overAchievementsBounds = new Rectangle(248.0F, 82.0F, 96.0F, 96.0F);
    overLeaderboardsBounds = new Rectangle(376.0F, 82.0F, 96.0F, 96.0F);
    overMenuBounds = new Rectangle(504.0F, 82.0F, 96.0F, 96.0F);
    
    // The two pop-up buttons sit side by side and share a 200-unit width, meeting at x = 360, the
    // screen centre.
    yesBounds = new Rectangle(160.0F, 114.0F, 200.0F, 96.0F);
    noBounds = new Rectangle(360.0F, 114.0F, 200.0F, 96.0F);
    
    touchedDown = false;
    openAchievements = false;
    openLeaderboards = false;
    isPopUpActive = false;
    fadeRestart = false;
    connect = false;
    state = GAME_STATE_RUNNING;
    
    Game_Assets.playMusic(Game_Assets.wAmbience);
    // Starting the fade-in makes updateTransitions swallow input until the fade reports it has
    // finished.
    Dorrezo_Studo_TransitionFade.fadeIn();
  }
  
  public void update(float deltaTime)
  {
    game.getInput().getKeyEvents();
    List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
    // While a fade is running, neither input nor the world is processed for this frame.
    if (updateTransitions(deltaTime)) {
      return;
    }
    if (connect)
    {
      connect = false;
      return;
    }
    // Opening the pop-up here, a frame after the button press, keeps the same touch list from also
    // being tested against the yes and no buttons.
    if (openAchievements)
    {
      openAchievements = false;
      isPopUpActive = true;
    }
    if (openLeaderboards)
    {
      openLeaderboards = false;
      isPopUpActive = true;
    }
    // Every action returns at once, so at most one button reacts per frame and later touches in
    // the list are dropped.
    for (Input.TouchEvent touch : touchEvents)
    {
      touchPoint.set(touch.x, touch.y);
      cam.touchToWorld(touchPoint);
      if (!isPopUpActive) {
        switch (state)
        {
        case GAME_STATE_RUNNING: 
          // Pausing reacts to touch down (type 0), unlike the menu buttons, which wait for touch
          // up.
          if ((OverlapTester.pointInRectangle(runningPauseBounds, touchPoint)) && (touch.type == 0))
          {
            state = GAME_STATE_PAUSED;
            return;
          }
          // Aiming input reaches the world only while the character is alive. A dead character
          // is drawn as dying.
          if (world.character.state == Stickman_Character.STATE_ALIVE) {
           
           // 0 = down, 2 = dragged, 1 = up
           if (touch.type == 0) world.touchDown(touchPoint); else
           if (touch.type == 2) world.touchDragged(touchPoint); else
           if (touch.type == 1) world.touchUp(touchPoint);
          
          }
          break;
        case GAME_STATE_PAUSED: 
          // In the pause menu, buttons only act on touch up (type 1), so a press that begins on
          // one button and is released on another triggers the second.
          if (touch.type == 0)
          {
            touchedDown = true;
          }
          else if (touch.type == 1)
          {
            touchedDown = false;
            if (OverlapTester.pointInRectangle(pausedPlayBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              state = GAME_STATE_RUNNING;
              return;
            }
            if (OverlapTester.pointInRectangle(pausedRestartBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              // The flag is read when the fade-out finishes: true starts a new GameScreen, false
              // opens the main menu.
              fadeRestart = true;
              Dorrezo_Studo_TransitionFade.fadeOut();
              return;
            }
            if (OverlapTester.pointInRectangle(pausedSoundBounds, touchPoint))
            {
              Games_Settings.soundEnabled = (!Games_Settings.soundEnabled);
              Game_Assets.playSound(Game_Assets.uiClick);
              return;
            }
            if (OverlapTester.pointInRectangle(pausedAchievementsBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              openAchievements = true;
              return;
            }
            if (OverlapTester.pointInRectangle(pausedLeaderboardsBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              openLeaderboards = true;
              return;
            }
            if (OverlapTester.pointInRectangle(pausedMenuBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              // Cleared explicitly because an earlier restart press may have left it true.
              fadeRestart = false;
              Dorrezo_Studo_TransitionFade.fadeOut();
              
              return;
            }
          }
          break;
        case GAME_STATE_OVER: 
          if (touch.type == 0)
          {
            touchedDown = true;
          }
          else if (touch.type == 1)
          {
            touchedDown = false;
            if (OverlapTester.pointInRectangle(overRestartBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              fadeRestart = true;
              Dorrezo_Studo_TransitionFade.fadeOut();
              
              return;
            }
            if (OverlapTester.pointInRectangle(overAchievementsBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              openAchievements = true;
              return;
            }
            if (OverlapTester.pointInRectangle(overLeaderboardsBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              openLeaderboards = true;
              return;
            }
            if (OverlapTester.pointInRectangle(overMenuBounds, touchPoint))
            {
              Game_Assets.playSound(Game_Assets.uiClick);
              fadeRestart = false;
              Dorrezo_Studo_TransitionFade.fadeOut();
              return;
            }
          }
          break;
        }
      } else {
        // While the pop-up is open, only yes and no respond, to any touch type; touches elsewhere
        // are ignored and the pop-up stays.
        if (OverlapTester.pointInRectangle(yesBounds, touchPoint))
        {
          isPopUpActive = false;
          Games_Settings.autoSignIn = true;
          // Both answers persist the sign-in choice at once, so it survives even if the game is
          // closed right after.
          Games_Settings.save(game.getFileIO());
          
          connect = true;
          return;
        }
        if (OverlapTester.pointInRectangle(noBounds, touchPoint))
        {
          isPopUpActive = false;
          Games_Settings.autoSignIn = false;
          Games_Settings.save(game.getFileIO());
          return;
        }
      }
    }
    // The world only advances while running, so pausing or the game-over overlay freezes it.
    if (state == GAME_STATE_RUNNING)
    {
      world.update(deltaTime);
      checkGameOver(deltaTime);
    }
  }
  
  /**
   * Returns true when the caller should skip the rest of the frame. During a fade-in, if updateIn
   * returns false, this returns false and the frame goes on normally. During a fade-out, if
   * updateOut returns false, the screen is switched, and the result is still true so this screen
   * does nothing more. With no fade active it returns false.
   */
  private boolean updateTransitions(float deltaTime)
  {
    if (Dorrezo_Studo_TransitionFade.isFadingIn)
    {
      if (!Dorrezo_Studo_TransitionFade.updateIn(deltaTime)) {
        return false;
      }
    }
    else if (Dorrezo_Studo_TransitionFade.isFadingOut) {
      if (!Dorrezo_Studo_TransitionFade.updateOut(deltaTime)) {
        if (fadeRestart) {
          game.setScreen(new GameScreen(game));
        } else {
          game.setScreen(new MainMenuScreen(game));
        }
      }
    } else {
      return false;
    }
    return true;
  }
  
  private void checkGameOver(float deltaTime)
  {
    // This is only reached while running and switches to game over, so the music pause and save
    // happen once per game.
    if (world.state == Stickman_World.STATE_OVER)
    {
      state = GAME_STATE_OVER;
      
      Game_Assets.pauseMusic(Game_Assets.wAmbience);
      // Runs once, on the frame the state becomes GAME_STATE_OVER, because this method is only
      // called while running.
      glGame.dispatchLocalHits();
      Games_Settings.save(game.getFileIO());
    }
  }
  
  /**
   * Draws everything in one batch on the game-screen atlas with alpha blending, so later sprites
   * cover earlier ones: background, arrows, archers, then the UI, and the fade overlay last over
   * all of it.
   */
  public void present(float deltaTime)
  {
    GL10 gl = glGraphics.getGL();
    cam.setViewportAndMatrices();
    
    gl.glEnable(GL10.GL_TEXTURE_2D);
    
    batcher.beginBatch(Game_Assets.atlasGameScreen);
    gl.glEnable(GL10.GL_BLEND);
    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    renderWorld(deltaTime);
    renderUI();
    Dorrezo_Studo_TransitionFade.render(glGame);
    batcher.endBatch();
    
    gl.glDisable(GL10.GL_BLEND);
    gl.glDisable(GL10.GL_TEXTURE_2D);
  }
  
  private void renderWorld(float deltaTime)
  {
    renderBackground();
    renderArrows();
    renderChar();
    renderEnemies();
  }
  
  /**
   * Unlike the other drawing helpers, this one opens and closes its own batch on a different
   * atlas, so it must not be called while present's batch is open.
   */
  public void screenbackground() {
    batcher.beginBatch(Game_Assets.atlasScreen);
    batcher.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, Game_Assets.Background[GAMITO_Template.bg]);
    batcher.endBatch();
  }
  
  private void renderBackground()
  {
    // Full-screen sprite centred at (360, 240); GAMITO_Template.bg picks which background is
    // drawn.
    batcher.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, Game_Assets.wBackground[GAMITO_Template.bg]);
  }
  
  private void renderChar()
  {
    Stickman_Character character = world.character;
    Gamito_Bow bow = world.charBow;
    
    // A living archer is drawn as a body plus a bow sprite chosen by the bow state; a dead one as
    // a dying animation keyed by its stateTime.
    switch (character.state)
    {
    case Stickman_Character.STATE_ALIVE: 
      renderGround(character);
      // The sign of bow.direction sets the sign of the sprite width, so the body and bow face the
      // way the bow points.
      batcher.drawSprite(character.full.position.x, character.full.position.y, bow.direction * 32, 96.0F, Game_Assets.wChar);
      switch (world.charBow.state)
      {
      case Gamito_Bow.STATE_WAITING: 
      case Gamito_Bow.STATE_TRIGGERED: 
        batcher.drawSprite(character.full.position.x, character.full.position.y, bow.direction * 160, 96.0F, Game_Assets.wCharBowFrames[3]);
        break;
      case Gamito_Bow.STATE_AIMING: 
        // The aiming bow is raised by 15 units and rotated by bow.angle; here direction scales the
        // height, not the width, and the frame comes from the bow's own stateTime.
        batcher.drawSprite(character.full.position.x, character.full.position.y + 15.0F, 160.0F, bow.direction * 96, bow.angle, Game_Assets.wCharBowAnimation.getKeyFrame(world.charBow.stateTime, 1));
        break;
      case Gamito_Bow.STATE_SHOOT: 
        batcher.drawSprite(character.full.position.x, character.full.position.y + 15.0F, 160.0F, bow.direction * 96, bow.angle, Game_Assets.wCharBowFrames[4]);
      }
      break;
    case Stickman_Character.STATE_DEAD: 
      renderGround(character);
      // When the death was not a head shot, an extra dying layer is drawn under the common dying
      // animation.
      if (!character.headShot) {
        batcher.drawSprite(character.full.position.x, character.full.position.y, 160.0F, 96.0F, Game_Assets.wCharDyingHS.getKeyFrame(character.stateTime, 1));
      }
      
      batcher.drawSprite(character.full.position.x, character.full.position.y, 160.0F, 96.0F, Game_Assets.wCharDying.getKeyFrame(character.stateTime, 1));
    }
  }
  
  private void renderEnemies()
  {
    // Enemies use the same state constants as the character and are always drawn with negative
    // widths, the opposite sign from a character whose bow direction is positive.
    for (Stick_Enemy enemy : world.enemies)
    {
      switch (enemy.state)
      {
      case Stickman_Character.STATE_DEAD: 
        renderGround(enemy);
        if (!enemy.headShot) {
          batcher.drawSprite(enemy.full.position.x, enemy.full.position.y, -160.0F, 96.0F, Game_Assets.wEnemyDyingHS.getKeyFrame(enemy.stateTime, 1));
        }
        
        batcher.drawSprite(enemy.full.position.x, enemy.full.position.y, -160.0F, 96.0F, Game_Assets.wEnemyDying.getKeyFrame(enemy.stateTime, 1));
        break;
      case Stickman_Character.STATE_ALIVE: 
        renderGround(enemy);
        batcher.drawSprite(enemy.full.position.x, enemy.full.position.y, -32.0F, 96.0F, Game_Assets.wEnemy);
        switch (enemy.bowState)
        {
        case Stick_Enemy.BOW_STATE_WAITING: 
          batcher.drawSprite(enemy.full.position.x, enemy.full.position.y, -160.0F, 96.0F, Game_Assets.wEnemyBowFrames[3]);
          break;
        case Stick_Enemy.BOW_STATE_AIMING: 
          // The aiming and shooting bows use a positive width with enemy.angle, unlike the body
          // and the waiting bow.
          batcher.drawSprite(enemy.full.position.x, enemy.full.position.y + 15.0F, 160.0F, 96.0F, enemy.angle, Game_Assets.wEnemyBowAnimation.getKeyFrame(enemy.bowStateTime, 1));
          break;
        case Stick_Enemy.BOW_STATE_SHOOT: 
          batcher.drawSprite(enemy.full.position.x, enemy.full.position.y + 15.0F, 160.0F, 96.0F, enemy.angle, Game_Assets.wEnemyBowFrames[4]);
        }
        break;
      }
    }
  }
  
  /**
   * Life bar under an archer's feet, 8 units below its bounds: an empty bar, the filled part, then
   * the frame on top.
   */
  private void renderGround(Stickman_Character character)
  {
    batcher.drawSprite(character.full.position.x, character.full.bottom - 8.0F, 64.0F, 16.0F, Game_Assets.uiLifeEmpty);
    // The bar is full at life 2: life 2 gives 64 units and life 1 gives 32. The filled part stays
    // left-aligned, centred at x - 32 + 16 = x - 16 for life 1, so it spans x - 32 to x.
    float lifeWidth = character.life / 2.0F * 64.0F;
    
    batcher.drawSprite(character.full.position.x - 32.0F + lifeWidth / 2.0F, character.full.bottom - 8.0F, lifeWidth, 16.0F, Game_Assets.uiLifeFull);
    batcher.drawSprite(character.full.position.x, character.full.bottom - 8.0F, 64.0F, 16.0F, Game_Assets.uiLifeFrame);
  }
  
  private void renderArrows()
  {
    for (Dorrezo_Arrow arrow : world.arrows)
    {
      // Only shot and hit arrows are drawn. A hit arrow also plays the blood animation.
      if ((arrow.state == Dorrezo_Arrow.STATE_SHOT) || 
        (arrow.state == Dorrezo_Arrow.STATE_HIT)) {
        // A head-shot arrow also carries the hit head: an arrow from the player shows the enemy's
        // head, any other arrow shows the character's.
        if (arrow.isCharArrow)
        {
          if (arrow.headShot) {
            batcher.drawSprite(arrow.position.x, arrow.position.y, 32.0F, 32.0F, Game_Assets.wEnemyHead);
          }
          batcher.drawSprite(arrow.position.x, arrow.position.y, 64.0F, 32.0F, arrow.angle, Game_Assets.wCharArrow);
        }
        else {
          if (arrow.headShot) {
            batcher.drawSprite(arrow.position.x, arrow.position.y, 32.0F, 32.0F, Game_Assets.wCharHead);
          }
          
          batcher.drawSprite(arrow.position.x, arrow.position.y, 64.0F, 32.0F, arrow.angle, Game_Assets.wEnemyArrow);
        }
        
        if (arrow.state == Dorrezo_Arrow.STATE_HIT) {
          // The blood animation uses the arrow's angle and stateTime, so it follows the arrow's
          // flight direction.
          batcher.drawSprite(arrow.position.x, arrow.position.y, 256.0F, 48.0F, arrow.angle, Game_Assets.wBlood.getKeyFrame(arrow.stateTime, 1));
        }
      }
    }
  }
  
  /**
   * Overlay per state. Running shows score, best and a pause icon. Paused dims the world and shows
   * the menu or the pop-up. Game over tints the screen red and shows the final score large.
   */
  private void renderUI() {
    switch (state)
    {
    case GAME_STATE_RUNNING: 
      batcher.drawSprite(76.0F, 452.0F, 112.0F, 24.0F, Game_Assets.uiScore24Red);
      renderNumbers24(152.0F, 452.0F, world.score, false, false);
      batcher.drawSprite(64.0F, 412.0F, 88.0F, 24.0F, Game_Assets.uiBest24Red);
      renderNumbers24(128.0F, 412.0F, Games_Settings.highscore, false, false);
      batcher.drawSprite(36.0F, 39.0F, 32.0F, 48.0F, Game_Assets.uiPause);
      break;
    case GAME_STATE_PAUSED: 
      batcher.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, Game_Assets.colorBlackAlpha10_100[4]);
      batcher.drawSprite(76.0F, 452.0F, 112.0F, 24.0F, Game_Assets.uiScore24Red);
      renderNumbers24(152.0F, 452.0F, world.score, false, false);
      batcher.drawSprite(64.0F, 412.0F, 88.0F, 24.0F, Game_Assets.uiBest24Red);
      renderNumbers24(128.0F, 412.0F, Games_Settings.highscore, false, false);
      if (isPopUpActive)
      {		  
        // A second dimming layer is stacked on the first, so the world is darker behind the
        // pop-up.
        batcher.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, Game_Assets.colorBlackAlpha10_100[4]);
        batcher.drawSprite(360.0F, 240.0F, 480.0F, 320.0F, Game_Assets.uiPopUp);
      }
      else {
        batcher.drawSprite(212.0F, 314.0F, 96.0F, 96.0F, Game_Assets.uiPlay);
        batcher.drawSprite(360.0F, 314.0F, 96.0F, 96.0F, Game_Assets.uiRestart);
        batcher.drawSprite(212.0F, 166.0F, 96.0F, 96.0F, Games_Settings.soundEnabled ? Game_Assets.uiSoundOn : Game_Assets.uiSoundOff);
        batcher.drawSprite(360.0F, 166.0F, 96.0F, 96.0F, Game_Assets.uiMainMenu);
      }
      break;
    case GAME_STATE_OVER: 
      batcher.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, Game_Assets.colorRed70);
      batcher.drawSprite(360.0F, 372.0F, 112.0F, 24.0F, Game_Assets.uiScore24White);
      renderNumbers48(360.0F, 314.0F, world.score, true);
      batcher.drawSprite(324.0F, 242.0F, 88.0F, 24.0F, Game_Assets.uiBest24White);
      renderNumbers24(388.0F, 242.0F, Games_Settings.highscore, false, true);
      if (isPopUpActive)
      {
        batcher.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, Game_Assets.colorBlackAlpha10_100[4]);
        batcher.drawSprite(360.0F, 240.0F, 480.0F, 320.0F, Game_Assets.uiPopUp);
      }
      else {
        batcher.drawSprite(168.0F, 130.0F, 96.0F, 96.0F, Game_Assets.uiRestart);
        batcher.drawSprite(552.0F, 130.0F, 96.0F, 96.0F, Game_Assets.uiMainMenu);
      }
      break;
    }
  }
  
  /**
   * Draws a number with 24-unit digit sprites, one per decimal digit, stepping 20 units per digit
   * so neighbours overlap by 4. Returns the x reached after the last digit. Games_Settings.aux1
   * and aux2 are scratch fields shared with renderNumbers48 and are overwritten on each call.
   */
  private float renderNumbers24(float x, float y, int number, boolean isCenter, boolean isWhite)
  {
    Games_Settings.aux1 = String.valueOf(number);
    if (isCenter) {
      // Centring shifts left by length * 10 - 4: for "123", x moves back 26, so from 388 the
      // digits are centred at 374, 394 and 414.
      x -= Games_Settings.aux1.length() * 10 - 4;
    }
    for (int i = 0; i < Games_Settings.aux1.length(); i++)
    {
      Games_Settings.aux2 = Games_Settings.aux1.substring(i, i + 1);
      // Each digit character is parsed back to 0-9 to index the ten-sprite number table of the
      // chosen colour.
      batcher.drawSprite(12.0F + x, y, 24.0F, 24.0F, isWhite ? Game_Assets.uiNumbers24White[Integer.parseInt(Games_Settings.aux2)] : Game_Assets.uiNumbers24Red[Integer.parseInt(Games_Settings.aux2)]);
      
      x += 20.0F;
    }
    
    return x;
  }
  
  /**
   * The 48-unit version steps 40 units per digit and draws in a single colour.
   */
  private void renderNumbers48(float x, float y, int number, boolean isCenter)
  {
    Games_Settings.aux1 = String.valueOf(number);
    if (isCenter) {
      // For a 3-digit score centred at 360: x becomes 360 - (60 - 8) = 308, so the digits are
      // centred at 332, 372 and 412.
      x -= Games_Settings.aux1.length() * 20 - 8;
    }
    for (int i = 0; i < Games_Settings.aux1.length(); i++)
    {
      Games_Settings.aux2 = Games_Settings.aux1.substring(i, i + 1);
      batcher.drawSprite(24.0F + x, y, 48.0F, 48.0F, Game_Assets.uiNumbers48[Integer.parseInt(Games_Settings.aux2)]);	  
      x += 40.0F;
    }
  }
  
  /**
   * Only the music restarts; a game that was paused stays paused until Play is tapped.
   */
  public void resume()
  {
    Game_Assets.playMusic(Game_Assets.wAmbience);
  }
  
  /**
   * A running game is forced into the pause menu, while a finished game stays over. Settings are
   * saved either way.
   */
  public void pause()
  {
    if (state == GAME_STATE_RUNNING) {
      state = GAME_STATE_PAUSED;
    }
    Games_Settings.save(game.getFileIO());
    
    Game_Assets.pauseMusic(Game_Assets.wAmbience);
  }
  
  public void dispose() {}
  
  /**
   * Turns world events into one sound each; bodyBreaking plays nothing.
   */
  class ScreenWorldListener
    implements Stickman_World.WorldListener
  {
    public void retainBow()
    {
      Game_Assets.playSound(Game_Assets.wRetainBow);
    }
    
    public void shootArrow()
    {
      Game_Assets.playSound(Game_Assets.wShootArrow);
    }
    
    public void bodyShot()
    {
      Game_Assets.playSound(Game_Assets.wBodyShot);
    }
    
    public void headShot()
    {
      Game_Assets.playSound(Game_Assets.wHeadShot);
    }
    
    public void bodyBreaking() {}
  }
}
