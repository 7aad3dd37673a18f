package main;

import java.time.LocalTime;

public class RandomNumber
{
	//*********************************************************************
	 //   ０～ｍａｘ－１ の乱数を作成する
	//*********************************************************************
	public static int getNumber(int max)
	{
		// 現在時刻を取得
        LocalTime now = LocalTime.now();
		int nano = (now.getNano()/1000000) ;
		return (nano%max) ;
	}
}
