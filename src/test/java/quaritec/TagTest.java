package quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class TagTest {
	/**
	 * Every public static Tag field is named after itself and is what fromTagNum gives for its
	 * number; a number declared twice fails here.
	 */
	@Test
	public void everyDeclaredFieldIsItsOwnLookup() throws IllegalAccessException {
		int count = 0;
		for (Field field : Tag.class.getFields()) {
			// Only public static Tag constants are checked; other public fields are skipped.
			if (!Modifier.isStatic(field.getModifiers()) || field.getType() != Tag.class) { continue; }
			Tag tag = (Tag)field.get(null);
			assertEquals(field.getName(), tag.getTagName());
			assertSame(field.getName(), tag, Tag.fromTagNum(tag.getTagNum()));
			count++;
		}
		// Fails if no Tag constants were found, so the loop cannot pass vacuously.
		assertTrue(count > 0);
	}

	@Test
	public void declaredNumberGivesFieldInstance() {
		assertSame(Tag.MsgType, Tag.fromTagNum(35));
	}

	@Test
	public void undeclaredNumberIsNamedByItsNumberAndKept() {
		Tag tag = Tag.fromTagNum(24);
		assertEquals(24, tag.getTagNum());
		assertEquals("24", tag.getTagName());
		assertSame(tag, Tag.fromTagNum(24));
	}

	/**
	 * Threads that look up the same undeclared numbers at once all get one instance per number.
	 */
	@Test
	public void concurrentLookupsShareOneInstance() throws InterruptedException {
		final int first = 100000, count = 20000;
		final Tag[][] seen = new Tag[4][count];
		// Holding every thread until countDown makes their lookups overlap, so unsynchronized
		// creation would likely produce duplicates.
		final CountDownLatch start = new CountDownLatch(1);
		Thread[] threads = new Thread[seen.length];
		for (int t = 0; t < threads.length; t++) {
			final Tag[] mine = seen[t];
			threads[t] = new Thread(() -> {
				try { start.await(); } catch (InterruptedException e) { return; }
				for (int i = 0; i < count; i++) { mine[i] = Tag.fromTagNum(first + i); }
			});
			threads[t].start();
		}
		start.countDown();
		// Joining makes each thread's writes to seen visible here before comparing.
		for (Thread thread : threads) { thread.join(); }
		for (int i = 0; i < count; i++) {
			for (Tag[] other : seen) { assertSame(seen[0][i], other[i]); }
			// A lookup after all threads finish must still return the shared instance.
			assertSame(seen[0][i], Tag.fromTagNum(first + i));
		}
	}
}
