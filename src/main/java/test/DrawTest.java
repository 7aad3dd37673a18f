package test;

public class DrawTest {
    public static void main(String[] args) {
        DrawTest2 frame = new DrawTest2(args);
        frame.setVisible(true);
    }
}
