/*
 * AWT listeners do not act on input themselves; they queue it as Runnables, which the loop in open
 * runs inside frame. So screens and the board are touched only while the GameController.class lock
 * is held. Each frame runs the queued events, updates the target screen, clears and redraws the
 * back buffer, counts frames into Game.fps and asks for a repaint. paint copies the buffer under
 * the same lock, so it cannot show a frame still being drawn.
 */
package dormerix.system;

import dormerix.board.GameController;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.gfx.Graphics;
import dormerix.screens.LevelScoreScreen;
import dormerix.ui.Screen;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ConcurrentLinkedQueue;

// The phone's screen as a 240x320 window, and its loop: the input, the screens' updates and the painting,
// under the lock of GameController.class that the board's loop holds to advance the game.
public final class AppCanvas extends Canvas {
   private static final int FRAME_MS = 33;
   public boolean midiSupported = false;
   /**
    * The queue is filled on AWT's thread and emptied on the loop thread, hence a concurrent queue.
    */
   private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();
   private int frames = 0;
   private long fpsStart = System.currentTimeMillis();


   public AppCanvas() {
      this.setPreferredSize(new Dimension(Game.screenWidth, Game.screenHeight));
      this.addKeyListener(new KeyAdapter() {
         public void keyPressed(java.awt.event.KeyEvent e) {
            AppCanvas.this.key(code(e), true);
         }

         public void keyReleased(java.awt.event.KeyEvent e) {
            AppCanvas.this.key(code(e), false);
         }
      });
      MouseAdapter pointer = new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            // The coordinates are captured now, but the event goes to whatever Screen.target() is
            // when the queue is run.
            AppCanvas.this.events.add(() -> Screen.target().pointerPressed(e.getX(), e.getY()));
         }

         public void mouseDragged(MouseEvent e) {
            AppCanvas.this.events.add(() -> Screen.target().pointerDragged(e.getX(), e.getY()));
         }

         public void mouseReleased(MouseEvent e) {
            AppCanvas.this.events.add(() -> Screen.target().pointerReleased());
         }
      };
      this.addMouseListener(pointer);
      this.addMouseMotionListener(pointer);
   }

   // 0-9, * and # as themselves, F1 and F2 the soft keys, the arrows and Enter as up, down, left, right and fire.
   private static int code(java.awt.event.KeyEvent e) {
      switch(e.getKeyCode()) {
      case java.awt.event.KeyEvent.VK_F1:
         return Game.softLeftKey;
      case java.awt.event.KeyEvent.VK_F2:
         return Game.softRightKey;
      case java.awt.event.KeyEvent.VK_UP:
         return KeyEvent.UP;
      case java.awt.event.KeyEvent.VK_DOWN:
         return KeyEvent.DOWN;
      case java.awt.event.KeyEvent.VK_LEFT:
         return KeyEvent.LEFT;
      case java.awt.event.KeyEvent.VK_RIGHT:
         return KeyEvent.RIGHT;
      case java.awt.event.KeyEvent.VK_ENTER:
         return KeyEvent.FIRE;
      default:
         char c = e.getKeyChar();
         // Any other key maps to 0, which key drops.
         return c >= '0' && c <= '9' || c == '*' || c == '#' ? c : 0;
      }
   }

   // A key's press (held) or release, for the next frame.
   public final void key(int code, boolean held) {
      if(code != 0) {
         // Queued rather than dispatched here, so the screen handles the key under the lock in
         // frame.
         this.events.add(() -> Screen.target().onKeyEvent(new KeyEvent(code, held)));
      }
   }

   // Opens the window and runs the loop, about 30 frames a second.
   public final void open() {
      Frame window = new Frame("Dormerix");
      window.add(this);
      window.setResizable(false);
      window.pack();
      window.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            // Closing goes through the queue, so Game.exit saves and stops the music under the
            // lock and not in the middle of a frame.
            AppCanvas.this.events.add(Game::exit);
         }
      });
      window.addWindowFocusListener(new WindowAdapter() {
         public void windowLostFocus(WindowEvent e) {
            AppCanvas.this.events.add(AppCanvas::focusLost);
         }
      });
      window.setVisible(true);
      this.requestFocus();
      long last = System.currentTimeMillis();
      while(true) {
         long now = System.currentTimeMillis();
         // The seconds since the previous frame, for example 0.034 at a steady rate.
         this.frame((now - last) / 1000.0F);
         last = now;
         try {
            // Sleeps whatever remains of 33 ms after the frame's own work, and at least 1 ms; a
            // frame that took 40 ms still sleeps 1 ms.
            Thread.sleep(Math.max(1L, FRAME_MS - (System.currentTimeMillis() - now)));
         } catch(InterruptedException e) {
            return;
         }
      }
   }

   // Play pauses when the window loses the focus.
   public static void focusLost() {
      // Only a LevelScoreScreen as input target opens its pause menu; other screens ignore the
      // loss of focus.
      if(Screen.target() instanceof LevelScoreScreen) {
         ((LevelScoreScreen)Screen.target()).openPauseMenu();
      }
   }

   public final void frame(float seconds) {
      synchronized(GameController.class) {
         // closeScreens runs after each event, so a screen that one event closes is settled before
         // the next event runs.
         for(Runnable event = this.events.poll(); event != null; event = this.events.poll()) {
            event.run();
            Screen.closeScreens();
         }

         Screen.target().update(seconds);
         Screen.closeScreens();
         // The frame clears to black and resets the text colour, then draws the board, the current
         // screen over it, and its dialog, if any, on top.
         Graphics.setColor(0);
         Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
         Game.text.reset();
         GameController.render();
         Screen.current().render();
         if(Screen.current().getDialog() != null) {
            Screen.current().getDialog().render();
         }
      }

      ++this.frames;
      long now = System.currentTimeMillis();
      // Once a second or more has passed, Game.fps becomes the frames counted since then, for
      // example 30.
      if(now - this.fpsStart >= 1000L) {
         Game.fps = this.frames;
         this.frames = 0;
         this.fpsStart = now;
      }

      // repaint only requests a paint; AWT later calls update, which copies the buffer.
      this.repaint();
   }

   public final void paint(java.awt.Graphics g) {
      synchronized(GameController.class) {
         g.drawImage(Graphics.buffer, 0, 0, null);
      }
   }

   public final void update(java.awt.Graphics g) {
      // Overriding update skips AWT's clear of the background, so the window does not flicker
      // between frames.
      this.paint(g);
   }
}
