/*
 * Delegates every ScheduledExecutorService call to one single-thread scheduled executor and
 * records the futures from submit, schedule, execute, the fixed-rate and fixed-delay schedules and
 * invokeAll in a shared list, so cancelAll can cancel them in one step. Both invokeAny forms and
 * the lifecycle calls pass straight through and record nothing. The list is guarded by this
 * object's monitor: the register methods and cancelAll are synchronized, and invokeAll takes the
 * same lock only to append its results. close shuts the executor down and blocks until it
 * terminates, so it is the last call to make on an instance.
 */
package io.token.talk.base.business.voice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Single-thread scheduled executor that keeps track of its futures so they can be cancelled together. */
public class ClearableScheduledExecutorService implements ScheduledExecutorService, AutoCloseable
{
    /**
     * Raw list of every recorded Future; entries stay until cancelAll clears them, even after
     * their tasks finish, so it grows with each recorded submission. Touch it only while holding
     * this object's monitor.
     */
    public final ArrayList    futures;
    public final ScheduledExecutorService executor;

    public ClearableScheduledExecutorService()
    {
        futures  = new ArrayList();
        // One worker thread, so tasks run one at a time.
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException
    {
        final List list = executor.invokeAll(tasks);
        // The executor call runs outside the lock because invokeAll blocks until every task is
        // done; only the append is locked, on the same monitor the synchronized methods use.
        synchronized (this)
        {
            futures.addAll(list);
        }
        return list;
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException
    {
        // invokeAny results are not recorded, so cancelAll cannot reach these tasks.
        return executor.invokeAny(tasks);
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit)
    {
        final ScheduledFuture future = executor.schedule(command, delay, unit);
        registerScheduledFuture(future);
        return future;
    }

    @Override
    public final Future submit(Callable task)
    {
        final Future future = executor.submit(task);
        registerFuture(future);
        return future;
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException
    {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final ScheduledFuture schedule(Callable task, long delay, TimeUnit unit)
    {
        final ScheduledFuture future = executor.schedule(task, delay, unit);
        registerScheduledFuture(future);
        return future;
    }

    @Override
    public final Future submit(Runnable task, Object result)
    {
        final Future future = executor.submit(task, result);
        registerFuture(future);
        return future;
    }

    @Override
    public final Future submit(Runnable task)
    {
        final Future future = executor.submit(task);
        registerFuture(future);
        return future;
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException
    {
        final List list = executor.invokeAll(tasks, timeout, unit);
        synchronized (this)
        {
            futures.addAll(list);
        }
        return list;
    }

    public final synchronized void registerFuture(Future future)
    {
        futures.add(future);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException
    {
        return executor.awaitTermination(timeout, unit);
    }

    public final synchronized void registerScheduledFuture(ScheduledFuture future)
    {
        futures.add(future);
    }

    @Override
    public final void close()
    {
        if ((ScheduledExecutorService) this == ForkJoinPool.commonPool())
        {
            return;
        }

        // Allow currently running tasks to finish
        boolean terminated = isTerminated();
        if (!terminated)
        {
            // shutdown rejects new tasks; tasks already running are left to finish.
            shutdown();

            boolean interrupted = false;
            while (!terminated)
            {
                try
                {
                    // Waits in one-day slices; the loop only exits once termination is reported.
                    terminated = awaitTermination(1, TimeUnit.DAYS);
                }
                catch (InterruptedException ignore)
                {
                    if (!interrupted)
                    {
                        // The first interrupt escalates to shutdownNow, which interrupts running
                        // tasks and drops queued ones; later interrupts are swallowed and the wait
                        // goes on.
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }

            if (interrupted)
            {
                // Restores the interrupt status swallowed above so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public final synchronized void cancelAll()
    {
        // cancel(true) interrupts a task that is already running and stops periodic tasks from
        // repeating; futures that already completed are unaffected.
        for (Object f : futures)
        {
            ((Future)f).cancel(true);
        }
        // Clearing means the same futures are not cancelled again by a later call.
        futures.clear();
    }

    @Override
    public final void execute(Runnable command)
    {
        // Routed through schedule with zero delay rather than executor.execute so the command gets
        // a ScheduledFuture that cancelAll can cancel.
        registerFuture(executor.schedule(command, 0, TimeUnit.MILLISECONDS));
    }

    @Override
    public final boolean isShutdown()
    {
        return executor.isShutdown();
    }

    @Override
    public final boolean isTerminated()
    {
        return executor.isTerminated();
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay,
                                                                long period, TimeUnit unit)
    {
        // A periodic future never completes by itself, so it stays in the list until cancelAll
        // cancels it, which ends the repetition.
        final ScheduledFuture future = executor.scheduleAtFixedRate(command, initialDelay, period, unit);
        registerScheduledFuture(future);
        return future;
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay,
                                                                   long delay, TimeUnit unit)
    {
        final ScheduledFuture future = executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        registerScheduledFuture(future);
        return future;
    }

    @Override
    public final void shutdown()
    {
        executor.shutdown();
    }

    @Override
    public final List shutdownNow()
    {
        return executor.shutdownNow();
    }
}
