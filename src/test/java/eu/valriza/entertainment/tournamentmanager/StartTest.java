package eu.valriza.entertainment.tournamentmanager;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsDisciplines() {
        MainScreen m = new MainScreen();
        assertFalse(m.activity.isFinishing());
        assertEquals(10, m.activity.i_fragment_actual_service);
        assertTrue(m.first() instanceof ActivityMainFragmentDisciplinesList);
        assertEquals(4 + 2, m.list().getCount());
    }
}
