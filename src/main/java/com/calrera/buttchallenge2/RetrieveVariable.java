package com.calrera.buttchallenge2;

/**
 * Per-day repetition targets for the 30-day challenge.
 */
public class RetrieveVariable {
	 /**
	  * Takes a zero-based day from 0 to 29 and returns {squat, bridge, lunge}, e.g. day 9 gives
	  * {40, 20, 30}. Any other day returns {0, 0, 0}.
	  */
	 protected int[] getExerciseCount( int day ){
		int[] count_values = new int[3];
		int squat_count = 0, bridge_count = 0, lunge_count = 0;
		
		switch(day){
		case 0: squat_count = 15;
				bridge_count = 5;
				lunge_count = 10;
				break;
		case 1: squat_count = 20;
				bridge_count = 5;
				lunge_count = 10;
				break;
		case 2: squat_count = 20;
				bridge_count = 10;
				lunge_count = 15;
				break;
		case 3: squat_count = 25;
				bridge_count = 10;
				lunge_count = 15;
				break;
		case 4: squat_count = 30;
				bridge_count = 10;
				lunge_count = 20;
				break;
		case 5: squat_count = 30;
				bridge_count = 15;
				lunge_count = 20;
				break;
		case 6: squat_count = 35;
				bridge_count = 15;
				lunge_count = 20;
				break;
		case 7: squat_count = 35;
				bridge_count = 20;
				lunge_count = 25;
				break;
		case 8: squat_count = 35;
				bridge_count = 20;
				lunge_count = 25;
				break;
		case 9: squat_count = 40;
				bridge_count = 20;
				lunge_count = 30;
				break;
		case 10: squat_count = 40;
				 bridge_count = 25;
				 lunge_count = 30;
				break;
		case 11: squat_count = 45;
				 bridge_count = 25;
				 lunge_count = 30;
				break;
		case 12: squat_count = 45;
				 bridge_count = 30;
				 lunge_count = 35;
				break;
		case 13: squat_count = 50;
				 bridge_count = 30;
				 lunge_count = 35;
				break;
		case 14: squat_count = 50;
				 bridge_count = 30;
				 lunge_count = 40;
				break;
		case 15: squat_count = 55;
				 bridge_count = 35;
				 lunge_count = 40;
				break;
		case 16: squat_count = 55;
				 bridge_count = 35;
				 lunge_count = 40;
				break;
		case 17: squat_count = 55;
				 bridge_count = 40;
				 lunge_count = 45;
				break;
		case 18: squat_count = 60;
				 bridge_count = 40;
				 lunge_count = 45;
				break;
		case 19: squat_count = 60;
				 bridge_count = 40;
				 lunge_count = 50;
				break;
		case 20: squat_count = 65;
				 bridge_count = 45;
				 lunge_count = 50;
				break;
		case 21: squat_count = 65;
				 bridge_count = 45;
				 lunge_count = 50;
				break;
		case 22: squat_count = 65;
				 bridge_count = 50;
				 lunge_count = 55;
				break;
		case 23: squat_count = 70;
				 bridge_count = 50;
				 lunge_count = 55;
				break;
		case 24: squat_count = 70;
				 bridge_count = 50;
				 lunge_count = 60;
				break;
		case 25: squat_count = 70;
				 bridge_count = 55;
				 lunge_count = 60;
				break;
		case 26: squat_count = 75;
				 bridge_count = 55;
				 lunge_count = 65;
				break;
		case 27: squat_count = 75;
				 bridge_count = 60;
				 lunge_count = 65;
				break;
		case 28: squat_count = 80;
				 bridge_count = 60;
				 lunge_count = 70;
				break;
		case 29: squat_count = 90;
				 bridge_count = 60;
				 lunge_count = 70;
				break;
		default: break;
		
		}
		
		// The order of the three slots must match how callers read the array.
		count_values[0] = squat_count;
		count_values[1] = bridge_count;
		count_values[2] = lunge_count;
		
		return count_values;
	}
}
