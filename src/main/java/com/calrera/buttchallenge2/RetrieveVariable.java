/*
 * Maps a challenge day to its fixed repetition counts for the three exercises. A single switch
 * sets the three counts, and the counts are copied into a new array in sit-up, crunch, leg-raise
 * order. Across days 0 to 29, each count is the same as or higher than the day before. Days 7 and
 * 8, 15 and 16, and 20 and 21 have identical counts.
 */
package com.calrera.buttchallenge2;

public class RetrieveVariable {
	 /**
	  * Takes a zero-based day from 0 to 29 and returns {sit-up, crunch, leg raise}, e.g. day 9 gives
	  * {40, 20, 30}. Any other day returns {0, 0, 0}.
	  */
	 protected int[] getExerciseCount( int day ){
		// A new array is created on each call, so callers can change the result without affecting
		// later calls.
		int[] count_values = new int[3];
		int sitUp_count = 0, crunch_count = 0, legRaise_count = 0;
		
		// Each case sets all three counts. Any count a case left out would stay at 0.
		switch(day){
		case 0: sitUp_count = 15;
				crunch_count = 5;
				legRaise_count = 10;
				break;
		case 1: sitUp_count = 20;
				crunch_count = 5;
				legRaise_count = 10;
				break;
		case 2: sitUp_count = 20;
				crunch_count = 10;
				legRaise_count = 15;
				break;
		case 3: sitUp_count = 25;
				crunch_count = 10;
				legRaise_count = 15;
				break;
		case 4: sitUp_count = 30;
				crunch_count = 10;
				legRaise_count = 20;
				break;
		case 5: sitUp_count = 30;
				crunch_count = 15;
				legRaise_count = 20;
				break;
		case 6: sitUp_count = 35;
				crunch_count = 15;
				legRaise_count = 20;
				break;
		case 7: sitUp_count = 35;
				crunch_count = 20;
				legRaise_count = 25;
				break;
		// Matches day 7 exactly, so two days in a row repeat the same workout.
		case 8: sitUp_count = 35;
				crunch_count = 20;
				legRaise_count = 25;
				break;
		case 9: sitUp_count = 40;
				crunch_count = 20;
				legRaise_count = 30;
				break;
		case 10: sitUp_count = 40;
				 crunch_count = 25;
				 legRaise_count = 30;
				break;
		case 11: sitUp_count = 45;
				 crunch_count = 25;
				 legRaise_count = 30;
				break;
		case 12: sitUp_count = 45;
				 crunch_count = 30;
				 legRaise_count = 35;
				break;
		case 13: sitUp_count = 50;
				 crunch_count = 30;
				 legRaise_count = 35;
				break;
		case 14: sitUp_count = 50;
				 crunch_count = 30;
				 legRaise_count = 40;
				break;
		case 15: sitUp_count = 55;
				 crunch_count = 35;
				 legRaise_count = 40;
				break;
		case 16: sitUp_count = 55;
				 crunch_count = 35;
				 legRaise_count = 40;
				break;
		case 17: sitUp_count = 55;
				 crunch_count = 40;
				 legRaise_count = 45;
				break;
		case 18: sitUp_count = 60;
				 crunch_count = 40;
				 legRaise_count = 45;
				break;
		case 19: sitUp_count = 60;
				 crunch_count = 40;
				 legRaise_count = 50;
				break;
		case 20: sitUp_count = 65;
				 crunch_count = 45;
				 legRaise_count = 50;
				break;
		case 21: sitUp_count = 65;
				 crunch_count = 45;
				 legRaise_count = 50;
				break;
		case 22: sitUp_count = 65;
				 crunch_count = 50;
				 legRaise_count = 55;
				break;
		case 23: sitUp_count = 70;
				 crunch_count = 50;
				 legRaise_count = 55;
				break;
		case 24: sitUp_count = 70;
				 crunch_count = 50;
				 legRaise_count = 60;
				break;
		case 25: sitUp_count = 70;
				 crunch_count = 55;
				 legRaise_count = 60;
				break;
		case 26: sitUp_count = 75;
				 crunch_count = 55;
				 legRaise_count = 65;
				break;
		case 27: sitUp_count = 75;
				 crunch_count = 60;
				 legRaise_count = 65;
				break;
		case 28: sitUp_count = 80;
				 crunch_count = 60;
				 legRaise_count = 70;
				break;
		// The last day raises sit-ups by 10, from 80 to 90, the largest single-day step. Crunches
		// and leg raises stay the same as day 28.
		case 29: sitUp_count = 90;
				 crunch_count = 60;
				 legRaise_count = 70;
				break;
		// Negative or out-of-range days fall through with all counts still 0.
		default: break;
		
		}
		
		// The index order (0 sit-up, 1 crunch, 2 leg raise) is the contract callers read by
		// position.
		count_values[0] = sitUp_count;
		count_values[1] = crunch_count;
		count_values[2] = legRaise_count;
		
		return count_values;
	}
}
