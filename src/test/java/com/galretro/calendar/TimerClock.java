package com.galretro.calendar;

import java.lang.reflect.Field;
import java.util.TimerTask;

/**
 * The host's clock for java.util.Timer: Robolectric's clock drives the main looper and the alarms,
 * but a Timer waits on the real one. advance(ms) moves every live Timer's schedule ms nearer, as
 * if that much time had passed, and waits until the Timers have run what fell due.
 * Needs --add-opens java.base/java.util=ALL-UNNAMED (the start command and the tests pass it).
 */
public final class TimerClock {

    private TimerClock() {
    }

    public static void advance(long ms) throws Exception {
        Class<?> timerThread = Class.forName("java.util.TimerThread");
        Field queueField = field(timerThread, "queue");
        Class<?> taskQueue = Class.forName("java.util.TaskQueue");
        Field tasksField = field(taskQueue, "queue");
        Field sizeField = field(taskQueue, "size");
        Field next = field(TimerTask.class, "nextExecutionTime");
        Field lock = field(TimerTask.class, "lock");
        long now = System.currentTimeMillis();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!timerThread.isInstance(t)) continue;
            Object queue = queueField.get(t);
            synchronized (queue) {
                TimerTask[] tasks = (TimerTask[]) tasksField.get(queue);
                // the same shift for every task keeps the queue's heap order
                for (int i = 1; i <= sizeField.getInt(queue); i++) {
                    synchronized (lock.get(tasks[i])) {
                        next.setLong(tasks[i], next.getLong(tasks[i]) - ms);
                    }
                }
                queue.notify();
            }
            // the Timer is done with what fell due once it waits again with nothing due
            for (int tries = 0; tries < 200; tries++) {
                boolean due;
                synchronized (queue) {
                    TimerTask[] tasks = (TimerTask[]) tasksField.get(queue);
                    due = sizeField.getInt(queue) > 0 && next.getLong(tasks[1]) <= now;
                }
                if (!due && (t.getState() == Thread.State.WAITING || t.getState() == Thread.State.TIMED_WAITING || !t.isAlive())) break;
                Thread.sleep(20);
            }
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
