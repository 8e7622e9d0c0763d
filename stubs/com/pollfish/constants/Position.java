// Stand-in for the PollFish surveys SDK (a survey service, not served here): where the survey tab sits.
package com.pollfish.constants;

public enum Position {
	MIDDLE_RIGHT
}
