/*
 * Holds the game's shared spawn data as static state: 20 enemy positions, with five shot angles
 * and speeds stored for each position. It takes enemies and arrows from the fixed pools in world,
 * recycling any entry whose state is disabled instead of creating a new one. It also picks a
 * background index. The world reference is read from Games_Settings.world once, when this class is
 * first initialized.
 */
package dorrezo.stickman.archer;

public class GAMITO_Template {

    /**
     * Equals the length of both position arrays and the row count of both shot tables, so a
     * template index from 0 to 19 selects one entry in each.
     */
    static public final int NUM_TEMPLATES = 20;
    /**
     * Each index pairs an x with the y at the same index; for example, template 7 is (611, 322).
     */
    static public final int[] ENEMY_POSITION_X = {316, 418, 514, 652, 564, 467, 370, 611, 416, 525,
            660, 460, 599, 396, 512, 660, 347, 555, 461, 616};
    static public final int[] ENEMY_POSITION_Y = {394, 405, 414, 413, 386, 362, 314, 322, 278, 272,
            284, 220, 227, 171, 174, 172, 144, 113, 96, 90};
    /**
     * This is the position picked most recently by getFreeEnemyPosition.
     */
    static public int enemyPosition = 0;

    /**
     * The column count of both shot tables, so the index passed to getShotAngle and getShotSpeed
     * must be between 0 and 4.
     */
    static public final int NUM_SHOTS = 5;
    static public final int ENEMY_SHOT_ANGLE[][] = {
            {192, 200, 217, 219, 212},
            {198, 158, 203, 209, 203},
            {164, 190, 201, 205, 198},
            {172, 205, 198, 196, 192},
            {188, 205, 172, 196, 193},
            {184, 211, 201, 199, 195},
            {185, 156, 199, 205, 193},
            {142, 191, 183, 188, 185},
            {154, 178, 193, 187, 185},
            {175, 193, 184, 184, 168},
            {144, 190, 168, 182, 179},
            {169, 161, 172, 178, 174},
            {156, 170, 178, 174, 174},
            {161, 150, 170, 174, 165},
            {164, 166, 174, 171, 160},
            {155, 180, 170, 174, 168},
            {147, 150, 164, 170, 159},
            {156, 146, 164, 167, 161},
            {152, 146, 163, 161, 156},
            {156, 171, 166, 162, 160}};

    static public final int ENEMY_SHOT_SPEED[][] = {
            {497, 1080, 1080, 1080, 1080},
            {1080, 393, 586, 1080, 1080},
            {393, 1080, 1080, 1080, 1080},
            {545, 1080, 1080, 1080, 1080},
            {1080, 1080, 382, 1080, 1080},
            {1080, 1080, 1080, 1080, 1080},
            {1080, 339, 1080, 1080, 1080},
            {444, 715, 771, 1080, 1080},
            {393, 1080, 1080, 1080, 1080},
            {1056, 1080, 1080, 880, 564},
            {513, 1080, 578, 1080, 1080},
            {1080, 585, 531, 1080, 1080},
            {605, 1080, 1080, 665, 1080},
            {1080, 593, 1080, 1080, 1080},
            {1080, 500, 1080, 1080, 644},
            {701, 1080, 1080, 1080, 1080},
            {607, 1080, 1080, 1080, 1080},
            {1080, 633, 1080, 1080, 1080},
            {1080, 857, 1080, 1080, 1080},
            {1080, 1080, 1080, 1080, 1080}};
    /**
     * Set only by sortBg, to a value from 0 to 3.
     */
    static public int bg;
    /**
     * Captured once at class initialization, so a later reassignment of Games_Settings.world is
     * not seen here.
     */
    static public Stickman_World world = Games_Settings.world;

    /**
     * Disables every enemy and arrow before world.reset(), then draws a new background.
     */
    static public void resetWorld() {
        for (Stick_Enemy enemy : world.enemies)
            enemy.disable();
        for (Dorrezo_Arrow arrow : world.arrows)
            arrow.disable();
        world.reset();
        sortBg();
    }

    static public Stick_Enemy sendNewEnemy() {
        // Only the first NUM_TEMPLATES / 2 = 10 enemies are scanned. The method returns null when
        // none of them is disabled.
        for (int i = 0; i < NUM_TEMPLATES / 2; i++) {
            Stick_Enemy enemy = world.enemies[i];
            // a disabled enemy is free to be reused
            if (enemy.state == Stickman_Character.STATE_DISABLED) {
                // Picks a position no active enemy holds; if t is 3, the enemy is placed at (652,
                // 413) and remembers template 3 for its shots.
                int t = getFreeEnemyPosition();
                enemy.reset(ENEMY_POSITION_X[t], ENEMY_POSITION_Y[t], t);
                return enemy;
            }
        }
        return null;
    }

    /**
     * Draws uniformly from 0 to 19 and retries until no enemy that is not disabled holds that
     * position.
     */
    static public int getFreeEnemyPosition() {
        boolean found = false;
        // The loop ends only once a draw hits a template that no enemy outside STATE_DISABLED
        // holds.
        while (!found) {
            found = true;
            // enemyPosition is overwritten on every attempt, including attempts that are then
            // rejected.
            enemyPosition = Games_Settings.random.nextInt(NUM_TEMPLATES);
            for (Stick_Enemy enemy : world.enemies) {
                if (enemy.state != Stickman_Character.STATE_DISABLED)
                    if (enemy.template == enemyPosition)
                        found = false;
            }
        }
        return enemyPosition;
    }

    /**
     * Takes the first disabled arrow and spawns it 12 units below the given y. Returns null when
     * none is free.
     */
    static public Dorrezo_Arrow getArrow(float x, float y, boolean isCharArrow) {
        for (Dorrezo_Arrow arrow : world.arrows)
            // a disabled arrow is free to be reused
            if (arrow.state == Dorrezo_Arrow.STATE_DISABLED) {
                // Example: a call with y = 100 places the arrow at y = 112.
                arrow.reset(x, y + 12, isCharArrow);
                return arrow;
            }
        return null;
    }

    static public int getShotAngle(int template, int index) {
        // Indexes are not checked; a template outside 0 to 19 or an index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException. For example, getShotAngle(0, 2) returns 217.
        return ENEMY_SHOT_ANGLE[template][index];
    }

    static public int getShotSpeed(int template, int index) {
        // For example, getShotSpeed(9, 0) returns 1056, while most entries hold 1080.
        return ENEMY_SHOT_SPEED[template][index];
    }

    static public void sortBg() {
        // nextInt(4) yields 0, 1, 2 or 3.
        bg = Games_Settings.random.nextInt(4);
    }
}
