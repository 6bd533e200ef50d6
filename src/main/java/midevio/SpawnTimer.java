/*
 * Runs one timed spot that waits for a random time, turns active, and then either takes a key hit
 * or times out. advance() moves the phases by wall-clock time and picks the variant. onKey() marks
 * a hit. render() draws the monster, its drop animation and the spear, and it is the only place
 * that leaves the hit phase. A timeout writes straight into Game's shared state: its phase and its
 * life count.
 */
package midevio;

import engine.BaseMidlet;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class SpawnTimer {
	/**
	 * When the spot turns active, baseTime is added to each kind's fixed delay. That delay then
	 * becomes the next idle wait, because going back to idle leaves phaseDuration as it is.
	 */
	public long phaseStart, phaseDuration, baseTime = 0;
	public int posX, posY;
	/**
	 * blinkCount rests at 10. Any other value means a cool-down after a hit is counting down in
	 * render().
	 */
	public int tick, activeMillis, blinkCount = 10;
	public final byte phaseIdle = 1;
	public final byte phaseActive = 2;
	public final byte phaseDone = 3;
	public byte phase;
	public int variant;

	private byte kind;

	byte step = 0;
	boolean done;

	Random rnd;

	public SpawnTimer(int px, int py, byte kind) {
		posX = px;
		posY = py;
		this.kind = kind;
		reset();
	}

	public void reset() {
		activeMillis = 1500;
		tick = 0;
		phaseStart = System.currentTimeMillis();
		phase = phaseIdle;

		Random rnd = new Random();

		switch (kind) {
			// For kind 0, the first wait is 2719 ms, plus 0 to 998 ms from the clock, plus 0, 1000
			// or 2000 ms from the Random's hash code: between 2719 and 5717 ms in all. A kind
			// outside 0 to 8 keeps the previous phaseDuration.
			case 0: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 2719L; break;
			case 1: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 5889L; break;
			case 2: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 1159L; break;
			case 3: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 6219L; break;
			case 4: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 3339L; break;
			case 5: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 4499L; break;
			case 6: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 7279L; break;
			case 7: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 3809L; break;
			case 8: phaseDuration = (System.currentTimeMillis() % 999 ) + (((Math.abs(rnd.hashCode())) % 3) * 1000) + 5169L; break;
		}

		variant = Math.abs(rnd.hashCode()) % 4;
	}

	public void advance() {
		// tick cycles from 0 to 9 and selects which variant range is rolled further down.
		if (++tick == 10) { // каждые 10 фреймов
			tick = 0;
		}
		if (System.currentTimeMillis() - phaseStart > phaseDuration	&& phase == phaseIdle) { // если время нападения пришло
			phase = phaseActive; // объект переходит в активированное состояние
			phaseStart = System.currentTimeMillis();


			switch (kind) {
				case 0: phaseDuration = baseTime + 2719L; break;
				case 1: phaseDuration = baseTime + 5889L; break;
				case 2: phaseDuration = baseTime + 1159L; break;
				case 3: phaseDuration = baseTime + 7119L; break;
				case 4: phaseDuration = baseTime + 3339L; break;
				case 5: phaseDuration = baseTime + 2499L; break;
				case 6: phaseDuration = baseTime + 6779L; break;
				case 7: phaseDuration = baseTime + 3809L; break;
				case 8: phaseDuration = baseTime + 5169L; break;
			}
		} else if (System.currentTimeMillis() - phaseStart > activeMillis && phase == phaseActive) { // если время активности кончилось
			phase = phaseIdle; // объект переходит в состояние ожидания
			phaseStart = System.currentTimeMillis();
			// Variant 4 costs nothing when it times out. Any other variant fails the round, costs
			// a life and vibrates.
			if(variant != 4) {
				Game.instance.phase = Game.instance.phaseFailed;
				Game.remainingLives--;
				BaseMidlet.vibrate(100, 100, 2);
			}
		}
		// While the spot is idle and not cooling down, variant is rolled again on every call, so
		// it is fixed only when the spot turns active. Higher ticks give higher variants. Variant
		// 4 is accepted only when Game has no monster of that kind, and otherwise the loop rolls
		// again.
		if (phase == phaseIdle && blinkCount == 10) { // если в режиме ожидания, задаем варианты нападения

			done = false;
			while(!done) {
				Random rnd = new Random();

				if(tick == 0 || tick == 1 || tick == 2){
					variant = Math.abs(rnd.hashCode()) % 3;
				}else if(tick == 3 || tick == 4 || tick == 5) {
					variant = ((int)System.currentTimeMillis() % 2)+1;
				}else if(tick == 6 || tick == 7) {
					variant = 2 + Math.abs(rnd.hashCode()) % 2;
				}else if(tick == 8 || tick == 9) {
					variant = 3 + Math.abs(rnd.hashCode()) % 2;
				}

				if(variant == 4){
					if(!Game.instance.hasMonsterOfKind(variant)){
						done = true;
					}

				}else{
					done = true;
				}
			}

		}
	}
	/**
	 * Any key counts as a hit, whatever its code or release flag, but only while the spot is
	 * active.
	 */
	public void onKey(int key, boolean released) {
		if (phase == phaseActive)
			phase = phaseDone;
	}
	public void render(Graphics g) {
		try{
			if (phase == phaseActive) {
				Game.instance.monsterSprite.setDirection(variant * 2);
				Game.instance.monsterSprite.paintMonster(g, posX, posY);
				if (step <= 3){
					Game.instance.dropSprite.setDirection(step++);
					Game.instance.dropSprite.paintMonster(g, posX-5, posY);
				}
			}
			// After the active phase, step is 4 and the drop plays back as directions 2, 1, 0, 2,
			// 3. It stops once step drops below 0.
			if (phase == phaseIdle && step >= 0) {
				if(step >= 2) {
					Game.instance.dropSprite.setDirection(step-- - 2);
					Game.instance.dropSprite.paintMonster(g, posX-5, posY);
				}else{
					Game.instance.dropSprite.setDirection(3 - step--);
					Game.instance.dropSprite.paintMonster(g, posX-5, posY);
				}
			}
			// phaseStart is not reset here, so the next idle wait counts from the moment the spot
			// turned active.
			if (phase == phaseDone) {
				Game.instance.monsterSprite.setDirection(variant * 2 + 1);
				Game.instance.monsterSprite.paintMonster(g, posX, posY);
				Game.instance.spearSprite.setDirection(Game.spearSide);
				Game.instance.spearSprite.paintMonster(g, posX+20-Game.spearSide*30, posY-5);

				phase = phaseIdle;
				blinkCount--;
				tick = 0;
			}
			// On the hit frame, blinkCount falls to 8. Each later frame lowers it until it reaches
			// 0 and wraps to 10. That gives about eight frames in which advance() leaves variant
			// alone.
			if(blinkCount != 10){
				blinkCount--;
				if(blinkCount == 0) blinkCount = 10;
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
