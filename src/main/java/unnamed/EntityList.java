/*
 * Stores game entities in an array of fixed capacity, where a removal leaves a null hole. The
 * index of the lowest hole is kept in firstFree, so the next add fills that hole without a scan.
 * size is one past the highest slot ever filled, and get returns null at or past it. count tracks
 * the number of non-null slots.
 */
package unnamed;

import java.util.List;

public class EntityList {
	static final int DefaultCapacity = 200;

	public int size;
	private int count;
	/**
	 * The lowest slot known to be free. Each direct write moves it up to size, so holes below size
	 * are found again only when removeAt lowers it or when the full-capacity scan runs.
	 */
	int firstFree;
	public boolean growable;
	public GameEntity[] elements;

	public EntityList(boolean growable, int capacity) {
		size = 0;
		firstFree = DefaultCapacity;
		this.growable = growable;
		elements = new GameEntity[capacity];
		size = 0;
		firstFree = 0;
		count = 0;
	}

	public EntityList() {
		this(false, DefaultCapacity);
	}

	public int getSize() {
		return size;
	}

	public boolean add(GameEntity element) {
		// Once firstFree reaches the capacity, add scans: a duplicate is ignored, the first null
		// slot is reused, otherwise it appends while size is under the capacity and returns false
		// when full.
		if (firstFree >= elements.length) {
			for (int i = 0; i < size; ++i) {
				if (element == this.elements[i]) {
					element = null;
					break;
				}

				if (this.elements[i] == null) {
					this.elements[i] = element;
					count++;
					element = null;
					break;
				}
			}

			if (element != null) {
				if (size < elements.length) {
					elements[size] = element;
					size++;
					count++;
					return true;
				}
				return false;
			}
			return true;
		}
		// Example: capacity 4, slots 0 to 2 filled, size 3, then removeAt(1) sets firstFree to 1.
		// This add writes slot 1, size stays 3 and firstFree becomes 3. The next add fills slot 3,
		// size becomes 4 and firstFree becomes 4, so every later add scans.
		elements[firstFree] = element;
		if (size <= firstFree) {
			size = firstFree + 1;
		}
		firstFree = size;
		count++;
		return true;
	}

	public void removeAt(int index) {
		if (elements[index] != null) {
			elements[index] = null;
			--count;
		}

		// firstFree only goes down here, so the next add reuses the lowest slot removed.
		if (firstFree > index) {
			firstFree = index;
		}
	}

	public void addAll(List list) {
		for (GameEntity element : (List<GameEntity>) list) {
			add(element);
		}
	}

	public GameEntity get(int index) {
		return index >= size ? null : elements[index];
	}

	/**
	 * Only the counters are reset and the slots keep their references; later adds overwrite them
	 * starting at slot 0.
	 */
	public void clear() {
		size = 0;
		count = 0;
		firstFree = 0;
	}
}
