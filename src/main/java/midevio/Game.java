/*
 * Runs the play screen: nine slot timers on a three-by-three grid are hit with number keys 1 to 9,
 * and lives and the score in Labels.scores change with each hit. start loads sprites, lays out the
 * grid for the screen height and then calls reset, which starts the ready countdown and copies the
 * chosen difficulty's timings into every slot. Each tick, update handles game over, pause and the
 * ready countdown before advanceFrame moves the slots. paint draws the scene and also ends the
 * miss, oh-no and failed messages by returning phase to phaseNone.
 */
package midevio;

import engine.BaseMidlet;
import engine.BitmapFont;
import engine.Screen;
import engine.Sprite;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Game extends Screen {

    private Labels controller;
    private long pauseStartTime;
    private boolean messageShown = false;
    Sprite background;
    private Sprite tiles;
    private int frame;
    private int columns;
    private int rows;
    /**
     * The grid, the key range KEY_NUM1 to KEY_NUM9 and every slot loop rely on this being 9.
     */
    private final byte monsterCount = 9;
    SpawnTimer[] monsters = null;
    Sprite hpLabel = null;
    public static int remainingLives;
    public static byte spearSide;
    Monster monsterSprite = null;
    Monster characterSprite = null;
    BitmapFont numberFont = null;
    Monster scorePreview = null;
    Sprite messageLabel = null;
    Monster dropSprite = null;
    Monster spearSprite = null;
    /**
     * Holds one of the phase constants below; only phaseNone lets slots advance and lets a hit set
     * the spear pose.
     */
    public int phase = 0;
    public final byte phaseNone = 0;
    public final byte phaseMissed = 2;
    public final byte phaseOhNo = 3;
    public final byte phaseFailed = 4;
    public final byte phaseReady = 5;
    public static byte defaultLane = 0;
    public static Game instance;
    /**
     * Pose set to 1, 2 or 3 by a key press; advanceFrame returns it to 0 once characterTimer has
     * counted down.
     */
    byte characterFrame = 0;
    byte characterTimer = 4;
    Random random;
    byte spawnLane;
    public int messageTimer = 5;
    public int goverTimer;
    public int readyTimer;
    public int score = 0;
    public int hudOffset = 15;
    /**
     * Per-slot x and y, indexed by slot number, which is the key code minus KEY_NUM1.
     */
    int[][] slotPositions = null;
    boolean timePaused = false;

    public Game(BaseMidlet midlet, Labels controller) {
        super(midlet);
        this.controller = controller;
    }

    public void start() {
        
        background = new Sprite("ground", false);
        background.load();
        tiles = new Sprite("water", 4, 1, 0);
        tiles.loadFrames();
        // enough tiles to cover the whole screen
        int baseColumns = BaseMidlet.screenWidth
                / tiles.width;
        // Rounds up so a partly covered column or row still gets a tile: a 176-pixel width with
        // 40-pixel tiles gives 4 plus 1, so 5 columns.
        columns = baseColumns
                + ((BaseMidlet.screenWidth
                % tiles.width > 0) ? 1
                : 0);
        int baseRows = BaseMidlet.screenHeight
                / tiles.height;
        rows = baseRows
                + ((BaseMidlet.screenHeight
                % tiles.height > 0) ? 1
                : 0);
        frame = 0;
        monsterSprite = new Monster("monster", 2, 5);
        numberFont = new BitmapFont("number", 10, 1);
        // Each start equals the previous start plus the previous width (0 + 11 = 11, 11 + 7 = 18),
        // so the digit glyphs sit side by side in the strip.
        int[] starts = new int[]{0, 11, 18, 28, 38, 48, 58, 68, 78, 88};
        int[] offsets = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] widths = new int[]{11, 7, 10, 10, 10, 10, 10, 10, 10, 10};
        numberFont.setGlyphs('0', '9', starts, offsets, widths);
        hpLabel = new Sprite("HP");
        characterSprite = new Monster("character",
                4, 1);
        scorePreview = new Monster("scprvw",
                3, 1);
        dropSprite = new Monster("drop", 4, 1);
        spearSprite = new Monster("spear",
                2, 1);
        slotPositions = new int[monsterCount][2];
        // Base grid for slots 0 to 8 in row order, x 5, 45, 85 and y 5, 35, 65, so key 1 is top
        // left and key 9 bottom right.
        slotPositions[0][0] = 5;
        slotPositions[0][1] = 5;
        slotPositions[1][0] = 45;
        slotPositions[1][1] = 5;
        slotPositions[2][0] = 85;
        slotPositions[2][1] = 5;
        slotPositions[3][0] = 5;
        slotPositions[3][1] = 35;
        slotPositions[4][0] = 45;
        slotPositions[4][1] = 35;
        slotPositions[5][0] = 85;
        slotPositions[5][1] = 35;
        slotPositions[6][0] = 5;
        slotPositions[6][1] = 65;
        slotPositions[7][0] = 45;
        slotPositions[7][1] = 65;
        slotPositions[8][0] = 85;
        slotPositions[8][1] = 65;

        // adapt the slot grid to the screen height
        if (BaseMidlet.screenHeight
                == 128) {
            // Each height matches at most one of the branches below. At 128 the grid moves 4
            // pixels right and y scales by 13/15 with integer division: 35 becomes 30 and 65
            // becomes 56.
            for (int slot = 0; slot < monsterCount; slot++) {
                slotPositions[slot][0] = slotPositions[slot][0] + 4;
                slotPositions[slot][1] = slotPositions[slot][1] * 13 / 15;
            }
        }
        if (BaseMidlet.screenHeight
                == 144) {
            for (int slot = 0; slot < monsterCount; slot++) {
                slotPositions[slot][0] = slotPositions[slot][0] + 7;
            }
        }
        if (BaseMidlet.screenHeight
                == 112) {
            // At 112 only y scales, by 11/15: 35 becomes 25 and 65 becomes 47.
            for (int slot = 0; slot < monsterCount; slot++) {
                slotPositions[slot][1]
                        = slotPositions[slot][1] * 11 / 15;
            }
        }
        if (BaseMidlet.screenHeight
                == 65) {
            // Heights 65 and 208 replace the whole grid with their own coordinates.
            slotPositions[0][0] = 1;
            slotPositions[0][1] = 1;
            slotPositions[1][0] = 32;
            slotPositions[1][1] = 1;
            slotPositions[2][0] = 63;
            slotPositions[2][1] = 1;
            slotPositions[3][0] = 1;
            slotPositions[3][1] = 22;
            slotPositions[4][0] = 32;
            slotPositions[4][1] = 22;
            slotPositions[5][0] = 63;
            slotPositions[5][1] = 22;
            slotPositions[6][0] = 1;
            slotPositions[6][1] = 43;
            slotPositions[7][0] = 32;
            slotPositions[7][1] = 43;
            slotPositions[8][0] = 63;
            slotPositions[8][1] = 43;
        }

         if (BaseMidlet.screenHeight
                == 208) {
            slotPositions[0][0] = 1;
            slotPositions[0][1] = 1;
            slotPositions[1][0] = 58;
            slotPositions[1][1] = 1;
            slotPositions[2][0] = 116;
            slotPositions[2][1] = 1;
            slotPositions[3][0] = 1;
            slotPositions[3][1] = 40;
            slotPositions[4][0] = 58;
            slotPositions[4][1] = 40;
            slotPositions[5][0] = 116;
            slotPositions[5][1] = 40;
            slotPositions[6][0] = 1;
            slotPositions[6][1] = 80;
            slotPositions[7][0] = 58;
            slotPositions[7][1] = 80;
            slotPositions[8][0] = 116;
            slotPositions[8][1] = 80;
        }
        
        // Slots are built after the layout so each gets its final position and its index.
        monsters = new SpawnTimer[monsterCount];

        for (int slot = 0; slot < monsterCount; slot++) {
            monsters[slot] = new SpawnTimer(slotPositions[slot][0],
                    slotPositions[slot][1], (byte) slot);
        }

        // reset writes timings into every slot, so it has to follow the loop that creates them.
        reset();

        instance = this;
        
    }

    public void stop() {
        for (int slot = 0; slot < monsterCount; slot++) {
            monsters[slot] = null;
        }
        slotPositions = null;
        numberFont = null;
        background = null;
        tiles = null;
        characterSprite = null;
        messageLabel = null;
        hpLabel = null;
        scorePreview = null;

    }

    public void update() {
        if (Labels.gameOver) {
            // Game over holds for goverTimer ticks (20 after reset) so the blinking label can
            // show, then goes to state 8, which Labels.showScreen turns into the score entry form,
            // for a high score, or to the menu state otherwise.
            if (goverTimer == 0) {
                if (Labels.scores.isHighScore(controller.selectedLevel)) {
                    Labels.setState((byte) 8);
                } else {
                    Labels.setState(controller.menuState);
                }
            }
            if (goverTimer > 0) {
                goverTimer--;
            }
            return;
        }
        if (Labels.paused) {
            // Only the first paused tick stamps the time, so the stamp marks when the pause began.
            if (pauseStartTime == 0) {
                pauseStartTime
                        = System.currentTimeMillis();
            }
            timePaused = true;
            return;
        }
        if (phase == phaseReady) {
            // When the ready countdown (15 ticks after reset) ends, play starts as if resuming
            // from a pause: pauseStartTime is stamped unless a pause already set it, and the next
            // tick shifts every slot's phaseStart by the time since then.
            if (readyTimer <= 0) {
                phase = phaseNone;
                if (pauseStartTime == 0) {
                    pauseStartTime = System.currentTimeMillis();
                }
                timePaused = true;
            } else {
                readyTimer--;
            }
        } else {
            // shift the slot timers by the time spent paused
            if (timePaused) {
                // Moving each slot's phaseStart forward by the paused span keeps the slot timers
                // from counting time spent paused.
                for (int slot = 0;
                        slot < monsterCount; slot++) {
                    monsters[slot].phaseStart
                            += (System.currentTimeMillis()
                            - pauseStartTime);
                }
                timePaused = false;
            }
            // Cleared on every running tick so the next pause stamps a fresh start time.
            pauseStartTime = 0;
        }
        if (Labels.paused) {
            return;
        }
        // While a miss, oh-no or failed message shows, advanceFrame is skipped, which freezes the
        // water animation and every slot.
        if (!messageShown) {
            advanceFrame();
        }
    }

    private void advanceFrame() {
        frame++;
        // A pose lasts four calls: characterTimer runs 4, 3, 2, 1, 0, then the pose goes back to 0
        // and the timer back to 4.
        if (characterFrame != 0) {
            characterTimer--;
        }
        if (characterTimer == 0) {
            characterFrame = 0;
            characterTimer = 4;
        }
        if (phase == phaseNone) {
            for (int slot = 0;
                    slot < monsterCount; slot++) {
                monsters[slot].advance();
            }
        }

        // Requiring phaseNone lets a last miss or oh-no message finish first; once gameOver is
        // set, update returns early, so this fires once per game.
        if (remainingLives <= 0 && phase == phaseNone) {
            Labels.gameOver = true;
            BaseMidlet.playSound(3);
            BaseMidlet.vibrate(500, 500, 1);
        }
    }

    public void paint(Graphics g) {
        paintBackground(g);
        // Messages are centred in this area. Heights not listed leave width, height and offset all
        // at 0.
        int areaWidth = 0;
        int areaHeight = 0;
        int offsetY = 0;
        switch (BaseMidlet.screenHeight) {
        case 208:
                areaWidth = 176;
                areaHeight = 208;
                offsetY = 0;
                break;
            case 65:
                areaWidth = 96;
                areaHeight = 65;
                offsetY = 0;
                break;
            case 112:
                areaWidth = 120;
                areaHeight = 112;
                offsetY = 18;
                break;
            case 128:
                areaWidth = 128;
                areaHeight = 128;
                offsetY = 9;
                break;
            case 144:
                areaWidth = 132;
                areaHeight = 144;
                offsetY = 0;
                break;
            case 146:
                areaWidth = 120;
                areaHeight = 146;
                offsetY = 0;
                break;
        }
        
        // No character at height 65; at 208 it stands at y 130, otherwise at 82 minus offsetY,
        // e.g. 73 at height 128.
        if (BaseMidlet.screenHeight != 65) {
            characterSprite.setDirection(characterFrame);
            if (BaseMidlet.screenHeight == 208) {
                characterSprite.paintMonster(g,
                        (areaWidth - characterSprite.width) / 2,
                        130 - offsetY);
            } else {
                characterSprite.paintMonster(g,
                        (areaWidth - characterSprite.width) / 2,
                        82 - offsetY);
            }
        }

        paintMonsters(g);

        paintHud(g);

        try {            
            // Starting from messageTimer 5, a label is drawn on five paints and the sixth resets
            // the phase to phaseNone and the timer to 5; messageShown stays true in between so
            // update holds the slots.
            if (phase == phaseMissed) {
                messageShown = true;
                if (messageTimer > 0) {
                    messageLabel = new Sprite("miss");
                    messageLabel.draw(g, (areaWidth - messageLabel.width) / 2, (areaHeight - messageLabel.height) / 2);
                    messageTimer--;
                } else {
                    messageShown = false;
                    phase = phaseNone;
                    messageTimer = 5;
                }
            }
            if (phase == phaseOhNo) {
                messageShown = true;
                if (messageTimer > 0) {
                    messageLabel = new Sprite("ohno");
                    messageLabel.draw(g, (areaWidth - messageLabel.width) / 2, (areaHeight - messageLabel.height) / 2);
                    messageTimer--;
                } else {
                    messageShown = false;
                    phase = phaseNone;
                    messageTimer = 5;
                }
            }
            if (phase == phaseFailed) {
                messageShown = true;
                if (messageTimer > 0) {
                    messageLabel = new Sprite("failed");
                    messageLabel.draw(g, (areaWidth - messageLabel.width) / 2, (areaHeight - messageLabel.height) / 2);
                    messageTimer--;
                } else {
                    messageShown = false;
                    phase = phaseNone;
                    messageTimer = 5;
                }
            }
            if (Labels.gameOver) {
                // blinking "game over" label
                if ((goverTimer > 0 && (goverTimer % 3 == 0 || goverTimer % 3 == 1)) || goverTimer > 10) {
                    messageLabel = new Sprite("gover");
                    messageLabel.draw(g, (areaWidth - messageLabel.width) / 2, (areaHeight - messageLabel.height) / 2);
                }
                // The HUD leaves out the score at height 65, so it is drawn here at game over.
                if (BaseMidlet.screenHeight == 65) {
                    numberFont.drawString(g,
                            BaseMidlet.screenWidth, 40,
                            "" + Labels.scores.getScore(), Graphics.RIGHT);
                }
            } else if (phase == phaseReady) {
                // Same blink rule, applied to readyTimer counting down from 15.
                if ((readyTimer > 0 && (readyTimer % 3 == 0 || readyTimer % 3 == 1)) || readyTimer > 10) {
                    messageLabel = new Sprite("ready");
                    messageLabel.draw(g, (areaWidth - messageLabel.width) / 2, (areaHeight - messageLabel.height) / 2);
                }
            } else {
                if (Labels.paused && phase == phaseNone) {

                    messageLabel = new Sprite("pause");
                    messageLabel.draw(g, (areaWidth - messageLabel.width) / 2, (areaHeight - messageLabel.height) / 2);
                }
            }
        } catch (Exception e) {
            // A failure while creating or drawing a label is printed, and the rest of the message
            // drawing for that frame is skipped.
            e.printStackTrace();
        }
        
    }

    public void onKeyPress(int key) {
        if (Labels.paused) {
            return;
        }
        // number keys 1-9 (codes 49-57) map to the nine slots
        if (key >= Canvas.KEY_NUM1 && key <= Canvas.KEY_NUM9 && readyTimer == 0) {
                       
            // Keys are ignored until the ready countdown has reached 0. A slot in phase 1 costs a
            // life, sets the hurt pose and starts the miss message.
            if (monsters[key - Canvas.KEY_NUM1].phase == 1) {                
                if (!Labels.gameOver) {
                    remainingLives--;                 
                    phase = phaseMissed;
                    characterFrame = 3;
                    BaseMidlet.playSound(2);
                    
                }
            }
            // Keys 1, 2, 4, 5 and 7 give spear side 0 and pose 1; keys 3, 6, 8 and 9 give side 1
            // and pose 2. Both need phaseNone and a slot in phase 2.
            if (phase == phaseNone && (key == Canvas.KEY_NUM1 || key == Canvas.KEY_NUM2
                    || key == Canvas.KEY_NUM4 || key == Canvas.KEY_NUM5 || key == Canvas.KEY_NUM7)
                    && monsters[key - Canvas.KEY_NUM1].phase == 2) {
                spearSide = 0;
                characterFrame = 1;

               } else if (phase == phaseNone && (key == Canvas.KEY_NUM3
                    || key == Canvas.KEY_NUM6 || key == Canvas.KEY_NUM8 || key == Canvas.KEY_NUM9)
                    && monsters[key - Canvas.KEY_NUM1].phase == 2) {
                spearSide = 1;
                characterFrame = 2;

            }

            // Scoring does not check the phase: variant 0 gives 200, 1 and 2 give 100, 3 gives
            // 150, and 4 costs a life with the oh-no message. Whatever the variant, the hit is
            // then passed to the slot.
            if (monsters[key - Canvas.KEY_NUM1].phase == 2) {
                if (!Labels.gameOver) {
                    switch (monsters[key - Canvas.KEY_NUM1].variant) {
                        case 0:
                         // for scoreboard
                            Labels.scores.addScore(200);
                            BaseMidlet.playSound(1);

                            break;
                        case 1:
                        case 2:
                       // for scoreboard
                            Labels.scores.addScore(100);
                            BaseMidlet.playSound(1);

                            break;
                        case 3:
                         // for scoreboard
                            Labels.scores.addScore(150);
                            BaseMidlet.playSound(1);

                            break;
                        case 4:
                            remainingLives--;                          
                            phase = phaseOhNo;
                            BaseMidlet.playSound(4);                            
                            break;
                    }                    
                    monsters[key - Canvas.KEY_NUM1].onKey(key, true);                    
                    
                }
            }
        }
    }

    public void onKeyRelease(int key) {
        if (Labels.paused) {
            return;
        }
    }

    private void paintBackground(Graphics g) {        
        // Every tile shows the same frame, frame modulo the frame count, so the water steps once
        // per advanceFrame.
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                tiles.drawFrame(g, col * tiles.width,
                        row * tiles.height, frame % tiles.frameCount);
            }
        }
        background.draw(g, 0, BaseMidlet.screenHeight);
    }

    public void reset() {
        Labels.gameOver = false;
        
        messageShown = false;
        timePaused = false;
        Labels.scores.reset();
        remainingLives = 6;
        goverTimer = 20;
        readyTimer = 15;
        phase = phaseReady;

        // Easy, normal and hard set activeMillis and baseTime to 4000/5500, 3000/4000 and
        // 2000/2500; any other level keeps the slots' earlier values.
        switch (controller.selectedLevel) {
            case 0:
                for (int slot = 0;
                        slot < monsterCount; slot++) {
                    monsters[slot].activeMillis = 4000;
                    monsters[slot].baseTime = 5500;
                    
                       }
                break;
            case 1:
                for (int slot = 0;
                        slot < monsterCount; slot++) {
                    monsters[slot].activeMillis = 3000;
                    monsters[slot].baseTime = 4000;
                }
                break;
            case 2:
                for (int slot = 0;
                        slot < monsterCount; slot++) {
                    monsters[slot].activeMillis = 2000;
                    monsters[slot].baseTime = 2500;
                }
                break;
        }
        
    }

    void paintMonsters(Graphics g) {
        // Slots are drawn first so the score previews land on top of them.
        for (int slot = 0; slot < monsterCount; slot++) {
            monsters[slot].render(g);
        }
        
        for (int slot = 0; slot < monsterCount; slot++) {
            // Previews show only for scoring variants while blinkCount is under 6. Frame 0 is for
            // variants 1 and 2 (100), frame 1 for variant 3 (150) and frame 2 for variant 0 (200).
            // The lift is 6 minus blinkCount, from 6 pixels at 0 down to 1 at 5; at height 65 the
            // preview sits blinkCount pixels below the slot instead.
            if ((monsters[slot].variant
                    != 4)
                    && (monsters[slot].blinkCount != 10 && monsters[slot].blinkCount < 6)) {
                scorePreview.setDirection(((monsters[slot].variant == 1) || (
                        monsters[slot].variant == 2)) ? 0 : monsters[slot].variant == 3 ? 1 : 2);
                scorePreview.paintMonster(g, monsters[slot].posX, monsters[slot].posY - (((BaseMidlet.screenHeight == 65) ? 0 : 6) - monsters[slot].blinkCount));
            }
        }
    }

    void paintHud(Graphics g) {
        if (BaseMidlet.screenHeight != 65) {
            numberFont.drawString(g,
                    BaseMidlet.screenWidth - 5, BaseMidlet.screenHeight - 15,
                    "" + Labels.scores.getScore(), Graphics.RIGHT);
        }
        // One HP icon per life, 7 pixels apart from x 3, so six lives span x 3 to 38.
        for (int i = 0; i < remainingLives; i++) {
            hpLabel.draw(g, 3 + i * 7, BaseMidlet.screenHeight - 20);
        }
    }

    /**
     * True if any slot shows the given variant while it is in phase 2.
     */
    public boolean hasMonsterOfKind(int kind) {
        for (int slot = 0; slot < monsterCount; slot++) {
            if ((monsters[slot].variant == kind) && (monsters[slot].phase == 2)) {
                return true;
            }
        }
        return false;
    }
}
