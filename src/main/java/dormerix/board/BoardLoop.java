package dormerix.board;

// The board's own loop: while its board is GameController.board it advances the game every 25 ms.
// It holds the lock of GameController.class, as the screen loop does to update and paint.
final class BoardLoop extends Thread {
    private final Board board;

    BoardLoop(Board board) {
        this.board = board;
        setDaemon(true);
        start();
    }

    public void run() {
        long last = System.currentTimeMillis();
        // The loop ends on its own once another board becomes GameController.board, so nothing has
        // to stop it.
        while (GameController.board == board) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            synchronized (GameController.class) {
                // The board is checked again under the lock, since it may have been replaced
                // during the sleep.
                if (GameController.board == board)
                    GameController.advance((int) (now - last));
            }
            // The time is taken even when no advance ran, so the next step never carries the
            // skipped time.
            last = now;
        }
    }
}
