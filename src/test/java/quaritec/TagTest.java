package quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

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
			if (!Modifier.isStatic(field.getModifiers()) || field.getType() != Tag.class) { continue; }
			Tag tag = (Tag)field.get(null);
			assertEquals(field.getName(), tag.getTagName());
			assertSame(field.getName(), tag, Tag.fromTagNum(tag.getTagNum()));
			count++;
		}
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
}
