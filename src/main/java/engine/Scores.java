package engine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The score of the game in play, and the table of records, one name and score per level, kept in
 * the phone's record store.
 */
public class Scores {

	public String[] names;
	public int[] scores;
	private int score;
	private int level;

	public Scores(int levels) {
		names = new String[levels];
		scores = new int[levels];
		for (int i = 0; i < levels; i++) {
			names[i] = "---";
		}
		try {
			RecordStore store = RecordStore.openRecordStore("hiscores", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < levels; i++) {
					names[i] = in.readUTF();
					scores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reset() {
		score = 0;
	}

	public void addScore(int points) {
		score += points;
	}

	public int getScore() {
		return score;
	}

	/**
	 * True when the score beats the record of this level, which enter then takes.
	 */
	public boolean isHighScore(int level) {
		this.level = level;
		return score > scores[level];
	}

	/**
	 * Puts the name and the score in the table under the level last asked about, and saves it.
	 */
	public void enter(String name) {
		names[level] = name;
		scores[level] = score;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < names.length; i++) {
				out.writeUTF(names[i]);
				out.writeInt(scores[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("hiscores", true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
