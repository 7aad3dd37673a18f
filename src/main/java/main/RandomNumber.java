/*
 * Returns a uniform random integer from 0 to max minus 1 using the current thread's generator; max
 * must be positive.
 */
package main;

import java.util.concurrent.ThreadLocalRandom;

public class RandomNumber
{
	//*********************************************************************
	 //   ０～ｍａｘ－１ の乱数を作成する
	//*********************************************************************
	public static int getNumber(int max)
	{
		// 乱数を取得
		return ThreadLocalRandom.current().nextInt(max) ;
	}
}
