/*
 * Stores a path's start, end and sample point; each output divisor is MathHelper.rand over the
 * start and end coordinates divided by div, and the last spawn point begins at the start.
 */
package unnamed;

public class ScaledPath implements Interpolator {
	int initialSpawnX;
	int initialSpawnY;
	int targetX;
	int targetY;
	int sampleXA;
	int sampleYA;
	float outputDivisorX;
	float outputDivisorY;
	int lastSpawnX;
	int lastSpawnY;
	
	public ScaledPath(int initX, int initY, int finalX, int finalY, int xLim0, int yLim0, float div) {
		initialSpawnX = initX;
		initialSpawnY = initY;
		targetX = finalX;
		targetY = finalY;
		sampleXA = xLim0;
		sampleYA = yLim0;
		outputDivisorX = MathHelper.rand(initX, finalX)/div;
		outputDivisorY = MathHelper.rand(initY, finalY)/div;
		lastSpawnX = initX;
		lastSpawnY = initY;
	}
	
}
